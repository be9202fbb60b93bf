/*
 * Handles taps on the panel's grid buttons: it saves the button label as the title, reads the
 * button's tag, finds the table row whose column 3 equals it, and opens a page. A row with a
 * direct page goes to a page resolved from the leading characters of its ID. Otherwise the
 * matching entry in the panel's menuItems supplies the action, sort flag and info string for the
 * saved params, and the action code picks page 1208 or 1505. Any exception is printed and the
 * click is dropped.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.view.View;
import android.widget.Button;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;

/**
 * 菜单项点击事件监听类
 * 功能：处理各个行情项目的点击事件，保存页面参数并跳转到对应页面
 */
class MenuClickListener2 implements View.OnClickListener {
    /** 全球市场面板引用 */
    final GlobalMarketPanel panel;

    /**
     * 构造函数
     * @param marketPanel 全球市场面板实例
     */
    MenuClickListener2(GlobalMarketPanel marketPanel) {
        // The panel is kept so its tables and menuItems can be read and its page changed.
        this.panel = marketPanel;
    }

    /**
     * 点击事件处理
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        // A view that is not a Button throws before anything is saved, and a null tag throws after
        // the title is saved; both are caught below and only printed.
        try {
            // 保存标题参数
            AppUtils.saveParam("PARAM_TITLE", ((Button)view).getText().toString());
            // 获取按钮绑定的标签（菜单ID）
            String menuId = view.getTag().toString();
            // An empty tag, as on the blank fund cell, stops here after the title is saved.
            if(!menuId.equals("")) {
                // 遍历所有菜单项和子菜单项
                String[][][] groups = this.panel.getItemGroups();

                for(int groupIndex = 0; groupIndex < groups.length; ++groupIndex) {
                    for(int itemIndex = 0; itemIndex < groups[groupIndex].length; ++itemIndex) {
                        // 找到匹配的菜单项
                        if(menuId.equals(groups[groupIndex][itemIndex][3])) {
                            // 如果菜单项为空，则加载菜单
                            if(this.panel.menuItems == null) {
                                // The menu is loaded here if it is still null, as initPanel does
                                // when the panel is built.
                                this.panel.loadMenuItems("");
                            }

                            // 该菜单ID可直接对应页面时
                            if(this.panel.hasDirectPage(groups[groupIndex][itemIndex][3], 0)) {
                                // 保存参数
                                AppUtils.saveParam("PARAM_HQMENUParentID", groups[groupIndex][itemIndex][3]);
                                AppUtils.saveParam("PARAM_INFO_SELEETED", "0");

                                // 计算页面代码：取ID长度为奇数时的前1位，否则取前2位
                                int pageCode;
                                // An odd-length ID keeps one leading character and an even-length
                                // ID keeps two, so "324" gives "3" and a four-character ID "1234"
                                // would give "12".
                                if(groups[groupIndex][itemIndex][3].length() % 2 == 1) {
                                    pageCode = AppUtils.toPageCode(groups[groupIndex][itemIndex][3].substring(0, 1));
                                } else {
                                    pageCode = AppUtils.toPageCode(groups[groupIndex][itemIndex][3].substring(0, 2));
                                }

                                // 解析并跳转到页面
                                this.panel.ChangePage(this.panel.resolvePage(pageCode, false), true);
                                return;
                            }

                            // 查找匹配的菜单索引
                            int menuIndex = this.panel.findMenuIndex("", "", groups[groupIndex][itemIndex][3]);
                            // 保存标题参数
                            AppUtils.saveParam("PARAM_TITLE", groups[groupIndex][itemIndex][0]);
                            // The matched menu row's action (column 3); with no row the last action stays.
                            if (menuIndex >= 0)
                                AppUtils.saveParam("PARAM_HQMENUACTION", "" + this.panel.menuItems[menuIndex][3]);

                            // 处理排序参数
                            if(menuIndex >= 0 && this.panel.menuItems[menuIndex].length > 5) {
                                // A set flag in column 5 is rewritten as "1" inside the panel's
                                // menuItems, so the change persists for later clicks.
                                if(AppUtils.isFlagSet(this.panel.menuItems[menuIndex][5])) {
                                    this.panel.menuItems[menuIndex][5] = "1";
                                }

                                AppUtils.saveParam("PARAM_SORT", "" + this.panel.menuItems[menuIndex][5]);
                            }

                            // 保存信息字符串和选中状态
                            if (menuIndex < 0)
                                return;
                            // This is reached only with a matched menu row; column 4 is saved as
                            // the info string.
                            AppUtils.saveParam("PARAM_INFOSTRING", "" + this.panel.menuItems[menuIndex][4]);
                            AppUtils.saveParam("PARAM_INFO_SELEETED", "0");

                            // 根据是不是特殊页面选择跳转页面
                            int actionCode = AppUtils.toPageCode(this.panel.menuItems[menuIndex][3]);
                            // Action 20196 and the codes of isRangeCode open page 1208. Every other action
                            // opens 1505.
                            int targetPage = 1208;
                            if(actionCode != 20196 && !AppSession.isRangeCode(actionCode)) {
                                targetPage = 1505;
                            }

                            // 跳转到页面
                            this.panel.ChangePage(targetPage, true);


                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The error is only printed; params saved before it stay, and no page change happens.
            e.printStackTrace();
        }

    }
}
