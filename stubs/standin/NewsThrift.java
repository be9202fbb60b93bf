/*
 * Part of the stand-in server (see StandInServer): the news service com.app.token.NewsService over Thrift
 * binary on HTTP POST (the app's NewsService.Client over libthrift's THttpClient). The call's name and
 * arguments are read with libthrift's TBinaryProtocol; the answer is the app's own result struct
 * (com.app.token), written through the app's protocol adapter (org.apache.a.b.a_2) as field 0 of the
 * "<call>_result" struct. Calls: getToken, getNewsList (a channel's page by time: type 0 the newest up to the
 * time, type 1 the next page older than it), getNewsDetail (with related reads of the same channel),
 * getNewsChannel, getSubscribeNewsList (a channel by page number). Pictures are URLs on this HTTP side.
 */
package standin;

import com.app.token.News;
import com.app.token.NewsChannel;
import com.app.token.NewsDetail;
import com.app.token.RelatedRead;
import com.app.token.ResultNewsChannelList;
import com.app.token.ResultNewsDetail;
import com.app.token.ResultNewsList;
import com.app.token.ResultToken;
import com.app.token.Status;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

class NewsThrift {

    static final int PAGE_SIZE = 10;

    private final NewsBook news;

    NewsThrift(NewsBook news) {
        this.news = news;
    }

    /** Answers one call: the request body in, the answer body out. baseUrl: this HTTP side's address. */
    byte[] call(byte[] body, String baseUrl) throws TException {
        TBinaryProtocol in = new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(body)));
        TMessage call = in.readMessageBegin();
        Map<Short, Object> args = new HashMap<Short, Object>();
        in.readStructBegin();
        while (true) {
            TField f = in.readFieldBegin();
            if (f.type == TType.STOP)
                break;
            if (f.type == TType.STRING)
                args.put(f.id, in.readString());
            else if (f.type == TType.I32)
                args.put(f.id, in.readI32());
            else if (f.type == TType.I64)
                args.put(f.id, in.readI64());
            else
                TProtocolUtil.skip(in, f.type);
            in.readFieldEnd();
        }
        in.readStructEnd();
        in.readMessageEnd();
        StandInServer.log("news " + call.name + " " + args);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TIOStreamTransport outTransport = new TIOStreamTransport(out);
        TBinaryProtocol plain = new TBinaryProtocol(outTransport);
        org.apache.a.b.a_2 app = new org.apache.a.b.a_2(new org.apache.a.d.e(outTransport));
        org.apache.a.d_2<?, ?> result = result(call.name, args, baseUrl);
        if (result == null) {
            org.apache.thrift.TApplicationException x = new org.apache.thrift.TApplicationException(
                    org.apache.thrift.TApplicationException.UNKNOWN_METHOD, "unknown method " + call.name);
            plain.writeMessageBegin(new TMessage(call.name, TMessageType.EXCEPTION, call.seqid));
            x.write(plain);
            plain.writeMessageEnd();
        } else {
            plain.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid));
            plain.writeStructBegin(new TStruct(call.name + "_result"));
            plain.writeFieldBegin(new TField("success", TType.STRUCT, (short) 0));
            try {
                result.b(app);
            } catch (org.apache.a.f e) {
                throw new TException(e.getMessage(), e);
            }
            plain.writeFieldEnd();
            plain.writeFieldStop();
            plain.writeStructEnd();
            plain.writeMessageEnd();
        }
        plain.getTransport().flush();
        return out.toByteArray();
    }

    private org.apache.a.d_2<?, ?> result(String name, Map<Short, Object> args, String baseUrl) {
        if (name.equals("getToken")) {
            ResultToken r = new ResultToken();
            r.token = UUID.randomUUID().toString().replace("-", "");
            r.status = status(0);
            return r;
        }
        if (name.equals("getNewsList")) {
            long channel = longArg(args, 3);
            long time = longArg(args, 4);
            boolean older = longArg(args, 5) == 1;
            return list(news.page(channel, time, older, PAGE_SIZE), baseUrl);
        }
        if (name.equals("getSubscribeNewsList")) {
            long channel = longArg(args, 3);
            int page = (int) Math.max(1, longArg(args, 4));
            List<NewsBook.Article> all = news.page(channel, Long.MAX_VALUE, false, Integer.MAX_VALUE);
            int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
            return list(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)), baseUrl);
        }
        if (name.equals("getNewsDetail"))
            return detail(longArg(args, 3), baseUrl);
        if (name.equals("getNewsChannel")) {
            ResultNewsChannelList r = new ResultNewsChannelList();
            r.newsChannelList = new ArrayList<NewsChannel>();
            for (NewsBook.Channel c : news.channels) {
                NewsChannel nc = new NewsChannel();
                nc.channelId = c.id;
                nc.setChannelIdIsSet(true);
                nc.channelName = c.name;
                nc.selected = c.selected;
                nc.setSelectedIsSet(true);
                nc.defaultSelected = c.selected;
                nc.setDefaultSelectedIsSet(true);
                nc.sort = c.sort;
                nc.setSortIsSet(true);
                nc.defaultSort = c.sort;
                nc.setDefaultSortIsSet(true);
                r.newsChannelList.add(nc);
            }
            r.status = status(0);
            return r;
        }
        return null;
    }

    private ResultNewsList list(List<NewsBook.Article> page, String baseUrl) {
        List<News> list = new ArrayList<News>();
        for (NewsBook.Article a : page) {
            News n = new News();
            n.setId(a.id);
            n.setTitle(a.title);
            List<String> images = new ArrayList<String>();
            if (a.image.length() > 0)
                images.add(baseUrl + "/www/" + a.image);
            n.setImgUrl(images);
            n.setSourceName(a.source);
            n.setSourceUrl(baseUrl + "/news/" + a.id);
            n.commentNum = 0;
            n.setCommentNumIsSet(true);
            n.setPubTime(a.pubTime);
            n.channelId = a.channelId;
            n.setChannelIdIsSet(true);
            n.setType(images.isEmpty() ? 0 : 1);
            n.summary = a.summary;
            list.add(n);
        }
        ResultNewsList r = new ResultNewsList();
        r.status = status(0);
        r.setNewsList(list);
        return r;
    }

    private ResultNewsDetail detail(long id, String baseUrl) {
        ResultNewsDetail r = new ResultNewsDetail();
        NewsBook.Article a = news.find(id);
        if (a == null) {
            r.status = status(2);
            return r;
        }
        NewsDetail d = new NewsDetail();
        d.id = a.id;
        d.setIdIsSet(true);
        d.title = a.title;
        StringBuilder html = new StringBuilder();
        if (a.image.length() > 0) // the page shows the content alone: its picture goes in it
            html.append("<p><img src=\"").append(baseUrl).append("/www/").append(a.image).append("\"/></p>");
        for (String para : a.text.split("<br/>"))
            html.append("<p>").append(para).append("</p>");
        d.content = html.toString();
        d.sourceName = a.source;
        d.sourceUrl = baseUrl + "/news/" + a.id;
        d.sourceLogo = "";
        d.pubTime = a.pubTime;
        d.setPubTimeIsSet(true);
        d.contentLabels = new ArrayList<String>();
        for (NewsBook.Channel c : news.channels)
            if (c.id == a.channelId)
                d.contentLabels.add(c.name);
        d.relatedReadList = new ArrayList<RelatedRead>();
        for (NewsBook.Article other : news.page(a.channelId, Long.MAX_VALUE, false, Integer.MAX_VALUE)) {
            if (other.id == a.id || d.relatedReadList.size() == 3)
                continue;
            RelatedRead rr = new RelatedRead();
            rr.id = other.id;
            rr.setIdIsSet(true);
            rr.title = other.title;
            rr.url = baseUrl + "/news/" + other.id;
            rr.imgUrl = new ArrayList<String>();
            if (other.image.length() > 0)
                rr.imgUrl.add(baseUrl + "/www/" + other.image);
            rr.sourceName = other.source;
            d.relatedReadList.add(rr);
        }
        d.hotCommentList = new ArrayList<com.app.token.Comment>();
        d.lastCommentList = new ArrayList<com.app.token.Comment>();
        d.updateTime = a.pubTime;
        d.setUpdateTimeIsSet(true);
        d.channelId = a.channelId;
        d.setChannelIdIsSet(true);
        d.contentImgUrl = a.image.length() > 0 ? baseUrl + "/www/" + a.image : "";
        r.status = status(0);
        r.newsDetail = d;
        return r;
    }

    private static Status status(int code) {
        Status s = new Status();
        s.code = code;
        s.setCodeIsSet(true);
        return s;
    }

    private static long longArg(Map<Short, Object> args, int id) {
        Object v = args.get((short) id);
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }
}
