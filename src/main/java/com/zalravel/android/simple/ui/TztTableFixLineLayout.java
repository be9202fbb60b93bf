/*
 * A LinearLayout that shows one quote summary, building its child views on the first bind and
 * afterwards only updating their text and colours. bindData chooses the layout from
 * AppSession.isPortraitLocked(). One layout is a vertical summary: a change-rate value plus up,
 * down and flat counts read from config strings. The other is a horizontal row: a name and price
 * block next to four labelled value cells for turnover, high, open and low. Values come from a
 * string array whose companion colour array keeps each value's colour at data.length plus its
 * index. setSize must run before the first bind, because width and height size every child when it
 * is created.
 */
package com.zalravel.android.simple.ui;

import com.zalravel.android.simple.app.SkinType;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.TableData;

public class TztTableFixLineLayout extends LinearLayout {

    private TextView nameView;
    private TextView turnoverView;
    private TextView highView;
    private TextView lowView;
    private TextView openView;
    TextView upCountView;
    TextView downCountView;
    TextView flatCountView;
    private TableData tableData;
    /**
     * Shared session settings supply the pixel scaling through scaleToWidth and the text sizes
     * used for every cell.
     */
    private AppSession config = AppSession.getInstance();
    /**
     * Both stay 0 until setSize; views built before that get zero-sized layout params, and setSize
     * never resizes views that already exist.
     */
    private int width = 0;
    private int height = 0;

    public TztTableFixLineLayout(Context context) {
        super(context);
    }

    public TztTableFixLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Each column gets the layout's full width as its base width plus weight 1, and lays out its
     * label and value side by side, vertically centred.
     */
    private LinearLayout createColumn() {
        LinearLayout column = new LinearLayout(getContext());
        LayoutParams p = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        p.weight = 1F;
        column.setLayoutParams(p);
        column.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        column.setOrientation(HORIZONTAL);
        return column;
    }

    /**
     * Label cells are 20 scaled units wide with light grey text. The background is the theme
     * colour when the skin type is 1 and dark grey otherwise.
     */
    private TextView createCell(String name) {
        LayoutParams p = new LayoutParams(config.scaleToWidth(20), LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;
        p.rightMargin = config.scaleToWidth(10);
        TextView view = new TextView(getContext());
        view.setLayoutParams(p);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(config.retryCount2);
        view.setTextColor(Color.rgb(188, 188, 188));
        view.setText(name);
        int c = (SkinType.instance.getSkinType() == 1)?AppUtils.themeBackgroundColor:Color.rgb(48, 48, 48);
        view.setBackgroundColor(c);
        return view;
    }

    /**
     * Value cells are 60 scaled units wide and show "0.00" until bindQuoteRows writes real values.
     */
    private TextView createValueCell() {
        LayoutParams p = new LayoutParams(config.scaleToWidth(60), LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;
        p.rightMargin = config.scaleToWidth(10);
        TextView view = new TextView(getContext());
        view.setLayoutParams(p);
        view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view.setTextSize(config.retryCount2);
        view.setText("0.00");
        return view;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * tableData is stored before branching; only the summary layout reads it, to pick which value
     * becomes the change rate.
     */
    public void bindData(String[] data, int[] color, TableData tableData, String prefix) {

        this.tableData = tableData;
        if (AppSession.isPortraitLocked()) {
            bindSummary(data, color, prefix);
        } else {

            bindQuoteRows(data, color, prefix);
        }

    }

    public void bindSummary(String data[], int color[], String prefix) {
        // A null changeRateView is the signal that the summary views are not built yet. The build
        // adds, in order, a top band 10 units high, a caption, the bold change-rate value, a
        // 1-unit divider and a row of three count cells, each width / 3 by height / 2.
        if (changeRateView == null) {
            setOrientation(VERTICAL);
            setBackgroundColor(-1);
            setGravity(Gravity.TOP);

            View iview_top = new View(getContext());
            LayoutParams iparams_top = new LayoutParams(width, (int) (config.scaleToWidth(10)));
            iview_top.setLayoutParams(iparams_top);
            iview_top.setBackgroundColor(0xffeeeeee);

            TextView changeRateLabel = new TextView(getContext());
            changeRateLabel.setText("今日涨跌幅");
            changeRateLabel.setTextColor(0xff666666);
            changeRateLabel.setPadding(config.scaleToWidth(15), config.scaleToWidth(10), 0, config.scaleToWidth(5));
            changeRateView = new TextView(getContext());
            LayoutParams p = new LayoutParams(width / 3, LayoutParams.WRAP_CONTENT);
            changeRateView.setLayoutParams(p);
            changeRateView.setPadding(config.scaleToWidth(15), 0, 0, config.scaleToWidth(5));
            changeRateView.setGravity(Gravity.LEFT);
            changeRateView.setTextSize(config.cursorX * 2);
            changeRateView.getPaint().setFakeBoldText(true);


            View view = new View(getContext());
            p = new LayoutParams(width, config.scaleToWidth(1));
            view.setLayoutParams(p);
            view.setBackgroundColor(0xffeeeeee);


            LinearLayout linearlayout1 = new LinearLayout(getContext());
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);

            lparams.setMargins(0, 0, 0, 0);
            linearlayout1.setLayoutParams(lparams);
            linearlayout1.setOrientation(HORIZONTAL);
            linearlayout1.setGravity(Gravity.CENTER);


            TextView cellview = new TextView(getContext());
            LayoutParams params = new LayoutParams(width / 3 - 0, height / 2);
            params.setMargins(0, 0, 0, 0);
            cellview.setLayoutParams(params);
            cellview.setGravity(Gravity.CENTER);
            cellview.setBackgroundColor(-1);
            cellview.setTextSize(config.retryCount2);
            this.upCountView = cellview;

            linearlayout1.addView(cellview);

            cellview = new TextView(getContext());
            params = new LayoutParams(width / 3 - 0, height / 2);
            params.setMargins(0, 0, 0, 0);
            cellview.setLayoutParams(params);
            cellview.setGravity(Gravity.CENTER);
            cellview.setBackgroundColor(-1);
            cellview.setTextSize(config.retryCount2);
            this.downCountView = cellview;

            linearlayout1.addView(cellview);

            cellview = new TextView(getContext());
            params = new LayoutParams(width / 3 - 0, height / 2);
            params.setMargins(0, 0, 0, 0);
            cellview.setLayoutParams(params);
            cellview.setGravity(Gravity.CENTER);
            cellview.setBackgroundColor(-1);
            cellview.setTextSize(config.retryCount2);
            this.flatCountView = cellview;

            linearlayout1.addView(cellview);


            addView(iview_top);
            addView(changeRateLabel);
            addView(changeRateView);
            addView(view);
            addView(linearlayout1);
        }



        // the color of each value is stored after all values, offset by data.length
        int c = (tableData != null && tableData.index >= 0 && color != null && data != null) ? color[data.length + tableData.index] : AppUtils.normalTextColor;
        // Example: with 10 values and tableData.index 2, the text is data[2] and the colour is
        // color[12]. When index, data or tableData is unusable the view shows "--", and the normal
        // text colour is used whenever colour is also missing.
        String s = "--";
        if (tableData != null && tableData.index >= 0 && data != null) {
            s = data[tableData.index];
        }
        changeRateView.setTextColor(c);
        changeRateView.setText(s);

        // Each count is read from config under the prefix with a lowercase key ("price", "volume",
        // "contactid"), defaulting to "0". The span starts at the space, so "上涨家数 12" colours
        // characters 4 to 7, the space and the number.
        String uptext = "上涨家数 " + AppSession.getInstance().getConfigString(prefix, "Price".toLowerCase(), "0");
        SpannableString s1 = new SpannableString(uptext);
        s1.setSpan(new ForegroundColorSpan(AppUtils.upColor),uptext.indexOf(" ") , uptext.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        upCountView.setText(s1);

        String downtext = "下跌家数 " + AppSession.getInstance().getConfigString(prefix, "Volume".toLowerCase(), "0");
        SpannableString s2 = new SpannableString(downtext);
        s2.setSpan(new ForegroundColorSpan(AppUtils.downColor),downtext.indexOf(" ") , downtext.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        downCountView.setText(s2);

        String equaltext = "平盘家数 " + AppSession.getInstance().getConfigString(prefix, "ContactID".toLowerCase(), "0");
        SpannableString s3 = new SpannableString(equaltext);
        s3.setSpan(new ForegroundColorSpan(AppUtils.flatColor),equaltext.indexOf(" ") , equaltext.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        flatCountView.setText(s3);


    }

    public void bindQuoteRows(String[] data, int[] color, String prefix) {
        // A null nameView marks the quote row as unbuilt. The name block takes 40% of the width
        // and the panel the rest: width 500 gives 200 and 300. The panel has two half-height rows,
        // turnover and high above, open and low below.
        if (nameView == null) {
            setOrientation(HORIZONTAL);
            setBackgroundColor(-1);

            int nameWidth = 40 * width / 100;
            int cellWidth = width - nameWidth;

            nameView = new TextView(getContext());
            LayoutParams params = new LayoutParams(nameWidth, height);
            nameView.setLayoutParams(params);
            int c = (SkinType.instance.getSkinType() == 1)?AppUtils.themeBackgroundColor:Color.rgb(36, 36, 36);
            nameView.setBackgroundColor(c);
            nameView.setGravity(Gravity.CENTER);
            addView(nameView);

            LinearLayout panel = new LinearLayout(getContext());
            LayoutParams pp = new LayoutParams(cellWidth, height);
            panel.setLayoutParams(pp);
            panel.setOrientation(VERTICAL);
            c = (SkinType.instance.getSkinType() == 1)?AppUtils.themeBackgroundColor:Color.rgb(34, 34, 34);
            panel.setBackgroundColor(c);
            panel.setGravity(Gravity.CENTER);

            LinearLayout ll = new LinearLayout(getContext());
            pp = new LayoutParams(cellWidth, height / 2);
            ll.setLayoutParams(pp);
            ll.setOrientation(HORIZONTAL);
            ll.setGravity(Gravity.CENTER);

            LinearLayout column = createColumn();
            column.addView(createCell("换"));
            turnoverView = createValueCell();
            column.addView(turnoverView);
            ll.addView(column);
            column = createColumn();
            column.addView(createCell("高"));
            highView = createValueCell();
            column.addView(highView);
            ll.addView(column);
            panel.addView(ll);

            ll = new LinearLayout(getContext());
            pp = new LayoutParams(cellWidth, height / 2);
            ll.setLayoutParams(pp);
            ll.setOrientation(HORIZONTAL);
            ll.setGravity(Gravity.CENTER);

            column = createColumn();
            column.addView(createCell("开"));
            openView = createValueCell();
            column.addView(openView);
            ll.addView(column);
            column = createColumn();
            column.addView(createCell("低"));
            lowView = createValueCell();
            column.addView(lowView);
            ll.addView(column);
            panel.addView(ll);

            addView(panel);

        }

        // Rows whose code data[0] contains "." are skipped entirely and keep their previous text.
        // Otherwise data needs at least four entries and color at least data.length + 4, for the
        // colours read just below.
        if (data != null && data.length > 0 && color != null && color.length > 0) {
            String code = data[0];
            if (code.indexOf(".") < 0) {
                // The name block shows data[1] on the first line, in color[len+1] at 40 px. The
                // second line shows data[3] and data[2] in color[len+3] at 30 px.
                String s = data[1] + "\r\n" + data[3] + "  " + data[2];
                int c1 = color[data.length + 1];
                int c2 = color[data.length + 3];

                SpannableString sps = new SpannableString(s);

                sps.setSpan(new ForegroundColorSpan(c1), 0, s.indexOf("\r\n"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(c2), s.indexOf("\r\n"),
                        s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(40), 0, s.indexOf("\r\n"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(30), s.indexOf("\r\n"), s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                nameView.setText(sps);

                // Each value cell checks its index against data.length. A missing value shows "0"
                // with colour -1, and a present one takes its colour from the matching offset;
                // with 13 values, turnover uses color[25].
                if (12 < data.length) {
                    turnoverView.setText(data[12]);
                    turnoverView.setTextColor(color[data.length + 12]);
                } else {
                    turnoverView.setText("0");
                    turnoverView.setTextColor(-1);
                }
                if (6 < data.length) {
                    highView.setText(data[6]);
                    highView.setTextColor(color[data.length + 6]);
                } else {
                    highView.setText("0");
                    highView.setTextColor(-1);
                }
                if (7 < data.length) {
                    lowView.setText(data[7]);
                    lowView.setTextColor(color[data.length + 7]);
                } else {
                    lowView.setText("0");
                    lowView.setTextColor(-1);
                }
                if (5 < data.length) {
                    openView.setText(data[5]);
                    openView.setTextColor(color[data.length + 5]);
                } else {
                    openView.setText("0");
                    openView.setTextColor(-1);
                }
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }


    /**
     * Declared here but used above as the build flag for the summary layout; it stays null until
     * the first bindSummary.
     */
    TextView changeRateView;
}
