/*
 * Serializable record for one channel: a numeric id, a display name, its position, a selected flag
 * and a string channel id. ChannelManager builds these from database rows and sets orderId and
 * selected before saving them. A selected value of 1 marks the chosen-channel module and 0 marks
 * the rest.
 */
package com.elnoza.channel;

import java.io.Serializable;

/**
 * 频道对象
 *
 */
public class ChannelItem implements Serializable {
    
    /**
     * 频道id
     */
    public Integer id;
    
    /**
     * 频道名称
     */
    public String name;
    
    /**
     * 频道的次序
     */
    public Integer orderId;
    
    /**
     * 频道所处模块 1 已选频道模块，0未选频道
     */
    public Integer selected;
    
    /**
     * 频道id
     */
    public String channelId;


    public ChannelItem() {

    }

    public ChannelItem(int id, String name, int orderId, int selected, String channelId) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }


    public void setId(int id) {
        this.id = id;
    }
    
    public void setSelected(Integer selected) {
        this.selected = selected;
    }
    
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Unboxes the Integer field, so calling this on an item from the no-arg constructor before id
     * is set throws NullPointerException; getOrderId has the same rule.
     */
    public int getId() {
        return id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public Integer getSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ChannelItem [id=" + id + ", name=" + name + ", orderId="
                + orderId + ", selected=" + selected + ", channelId="
                + channelId+"]";
    }
    
    
    
    
}
