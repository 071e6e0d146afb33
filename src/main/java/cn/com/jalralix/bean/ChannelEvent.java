/*
 * Carries the selected channel list from ChannelActivity to listeners, posted through EventUtil
 * after the user moves channels.
 */
package cn.com.jalralix.bean;

import cn.com.jalralix.channel.bean.ChannelItem;

import java.util.List;

public class ChannelEvent {
    private List<ChannelItem> channel;

    public ChannelEvent(List<ChannelItem> channel) {
        // Kept by reference and not copied, so later edits to that list show through getChannel.
        this.channel = channel;
    }

    public List<ChannelItem> getChannel() {
        return channel;
    }
}
