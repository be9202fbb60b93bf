package com.app.token;

/**
 * The news service (Thrift). Each call is one message named after the method: the arguments go out
 * as a struct with fields 1..n, the answer comes back as a struct whose field 0 holds the result.
 */
public class NewsService {

    public static class Client {
        private final org.apache.a.b.g iprot;
        private final org.apache.a.b.g oprot;
        private int seqid;

        public Client(org.apache.a.b.g protocol) {
            this.iprot = protocol;
            this.oprot = protocol;
        }

        public ResultToken getToken(int platform, String clientKey) throws org.apache.a.f {
            sendBegin("getToken");
            writeI32(1, "platform", platform);
            writeString(2, "clientKey", clientKey);
            sendEnd();
            return receive("getToken", new ResultToken());
        }

        public ResultNewsList getNewsList(String token, int platform, long category, long time, int type) throws org.apache.a.f {
            sendBegin("getNewsList");
            writeString(1, "token", token);
            writeI32(2, "platform", platform);
            writeI64(3, "category", category);
            writeI64(4, "time", time);
            writeI32(5, "type", type);
            sendEnd();
            return receive("getNewsList", new ResultNewsList());
        }

        public ResultNewsDetail getNewsDetail(String token, int platform, long newsId) throws org.apache.a.f {
            sendBegin("getNewsDetail");
            writeString(1, "token", token);
            writeI32(2, "platform", platform);
            writeI64(3, "newsId", newsId);
            sendEnd();
            return receive("getNewsDetail", new ResultNewsDetail());
        }

        public ResultNewsChannelList getNewsChannel(String token, int platform) throws org.apache.a.f {
            sendBegin("getNewsChannel");
            writeString(1, "token", token);
            writeI32(2, "platform", platform);
            sendEnd();
            return receive("getNewsChannel", new ResultNewsChannelList());
        }

        public ResultNewsList getSubscribeNewsList(String token, int platform, long subscribeId, int page, int sort, int type) throws org.apache.a.f {
            sendBegin("getSubscribeNewsList");
            writeString(1, "token", token);
            writeI32(2, "platform", platform);
            writeI64(3, "subscribeId", subscribeId);
            writeI32(4, "page", page);
            writeI32(5, "sort", sort);
            writeI32(6, "type", type);
            sendEnd();
            return receive("getSubscribeNewsList", new ResultNewsList());
        }

        // Message type 1 is a call; the arguments struct follows the message header.
        private void sendBegin(String method) throws org.apache.a.f {
            oprot.a(new org.apache.a.b.f(method, (byte) 1, ++seqid));
            oprot.a(new org.apache.a.b.k(method + "_args"));
        }

        private void writeI32(int id, String name, int value) throws org.apache.a.f {
            oprot.a(new org.apache.a.b.c(name, (byte) 8, (short) id));
            oprot.a(value);
            oprot.c();
        }

        private void writeI64(int id, String name, long value) throws org.apache.a.f {
            oprot.a(new org.apache.a.b.c(name, (byte) 10, (short) id));
            oprot.a(value);
            oprot.c();
        }

        // A null string is left out, as an unset field.
        private void writeString(int id, String name, String value) throws org.apache.a.f {
            if (value != null) {
                oprot.a(new org.apache.a.b.c(name, (byte) 11, (short) id));
                oprot.a(value);
                oprot.c();
            }
        }

        // Flushing the transport sends the call (over HTTP, one POST) and takes the answer.
        private void sendEnd() throws org.apache.a.f {
            oprot.d();
            oprot.b();
            oprot.a();
            oprot.B().c();
        }

        /**
         * Reads the answer into success: message type 3 carries the service's exception, and an
         * answer to another call (seqid) or one without field 0 is an error, as in libthrift.
         */
        private <T extends org.apache.a.d_2> T receive(String method, T success) throws org.apache.a.f {
            org.apache.a.b.f message = iprot.f();
            if (message.b == (byte) 3) {
                org.apache.a.b_2 x = org.apache.a.b_2.a(iprot);
                iprot.g();
                throw x;
            }
            if (message.c != seqid) {
                // 4 = BAD_SEQUENCE_ID
                throw new org.apache.a.b_2(4, method + " failed: out of sequence response");
            }
            boolean received = false;
            iprot.h();
            while (true) {
                org.apache.a.b.c field = iprot.j();
                if (field.b == (byte) 0) {
                    break;
                }
                if (field.c == 0 && field.b == (byte) 12) {
                    success.a(iprot);
                    received = true;
                } else {
                    org.apache.a.b.i.a(iprot, field.b);
                }
                iprot.k();
            }
            iprot.i();
            iprot.g();
            if (!received) {
                // 5 = MISSING_RESULT
                throw new org.apache.a.b_2(5, method + " failed: unknown result");
            }
            return success;
        }
    }
}
