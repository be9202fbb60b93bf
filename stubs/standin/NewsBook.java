/*
 * Part of the stand-in server (see StandInServer): the news channels and articles (data/news.txt). An
 * article's time is its "minutes before" counted back from the server's start, so the list always reads as
 * the latest news; its pictures are files under data/www, served by the server's HTTP side.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class NewsBook {

    static class Channel {
        long id;
        String name;
        int sort;
        boolean selected;
    }

    static class Article {
        long id;
        long channelId;
        long pubTime;
        String title;
        String source;
        String summary;
        String image;
        String text;
    }

    final List<Channel> channels = new ArrayList<Channel>();
    /** Newest first. */
    final List<Article> articles = new ArrayList<Article>();

    NewsBook(File file, long now) throws IOException {
        for (String[] f : Records.read(file)) {
            if (f[0].equals("C")) {
                Channel c = new Channel();
                c.id = Records.parseLong(Records.field(f, 1), 0);
                c.name = Records.field(f, 2);
                c.sort = (int) Records.parseLong(Records.field(f, 3), 0);
                c.selected = Records.field(f, 4).equals("1");
                channels.add(c);
            } else if (f[0].equals("N")) {
                Article a = new Article();
                a.id = Records.parseLong(Records.field(f, 1), 0);
                a.channelId = Records.parseLong(Records.field(f, 2), 0);
                a.pubTime = now - Records.parseLong(Records.field(f, 3), 0) * 60000L;
                a.title = Records.field(f, 4);
                a.source = Records.field(f, 5);
                a.summary = Records.field(f, 6);
                a.image = Records.field(f, 7);
                a.text = Records.field(f, 8);
                int i = 0;
                while (i < articles.size() && articles.get(i).pubTime >= a.pubTime)
                    i++;
                articles.add(i, a);
            }
        }
    }

    Article find(long id) {
        for (Article a : articles)
            if (a.id == id)
                return a;
        return null;
    }

    /**
     * A page of a channel's articles (channel 0: those of all the listed channels, not the topics), newest first: those published before the time
     * ("older": the next page below the list's last item) or up to it (the first page).
     */
    List<Article> page(long channelId, long time, boolean older, int size) {
        List<Article> page = new ArrayList<Article>();
        for (Article a : articles) {
            if (channelId == 0 ? !listed(a.channelId) : a.channelId != channelId)
                continue;
            if (older ? a.pubTime >= time : a.pubTime > time)
                continue;
            page.add(a);
            if (page.size() == size)
                break;
        }
        return page;
    }

    private boolean listed(long channelId) {
        for (Channel c : channels)
            if (c.id == channelId)
                return true;
        return false;
    }
}
