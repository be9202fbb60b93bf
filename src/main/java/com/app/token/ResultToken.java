package com.app.token;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.a.d_2;

/**
 * A result pairing a Status with the user token the news service hands out. Both fields are
 * optional, and a field counts as present exactly when it is non-null.
 */
public class ResultToken implements Serializable, Cloneable, d_2<ResultToken, ResultToken.Fields> {
    private static final org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k("ResultToken");
    private static final org.apache.a.b.c STATUS_FIELD_DESC = new org.apache.a.b.c("status", (byte) 12, (short) 1);
    private static final org.apache.a.b.c TOKEN_FIELD_DESC = new org.apache.a.b.c("token", (byte) 11, (short) 2);
    private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> SCHEMES = new HashMap();
    public static final Map<Fields, org.apache.a.a.a_2> META_DATA_MAP;
    public Status status;
    public String token;

    public enum Fields {
        STATUS((short) 1, "status"),
        TOKEN((short) 2, "token");

        private final short id;
        private final String fieldName;

        private Fields(short s, String str) {
            this.id = s;
            this.fieldName = str;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    private static class ResultTokenStandardScheme extends org.apache.a.c.c<ResultToken> {
        @Override
        public void a(org.apache.a.b.g protocol, ResultToken resultToken) throws org.apache.a.f {
            protocol.h();
            while (true) {
                org.apache.a.b.c field = protocol.j();
                if (field.b == (byte) 0) {
                    protocol.i();
                    resultToken.validate();
                    return;
                }
                switch (field.c) {
                    case 1:
                        if (field.b != (byte) 12) {
                            org.apache.a.b.i.a(protocol, field.b);
                            break;
                        }
                        resultToken.status = new Status();
                        resultToken.status.a(protocol);
                        break;
                    case 2:
                        if (field.b != (byte) 11) {
                            org.apache.a.b.i.a(protocol, field.b);
                            break;
                        }
                        resultToken.token = protocol.x();
                        break;
                    default:
                        org.apache.a.b.i.a(protocol, field.b);
                        break;
                }
                protocol.k();
            }
        }

        @Override
        public void b(org.apache.a.b.g protocol, ResultToken resultToken) throws org.apache.a.f {
            resultToken.validate();
            protocol.a(ResultToken.STRUCT_DESC);
            if (resultToken.status != null) {
                protocol.a(ResultToken.STATUS_FIELD_DESC);
                resultToken.status.b(protocol);
                protocol.c();
            }
            if (resultToken.token != null) {
                protocol.a(ResultToken.TOKEN_FIELD_DESC);
                protocol.a(resultToken.token);
                protocol.c();
            }
            protocol.d();
            protocol.b();
        }
    }

    private static class ResultTokenStandardSchemeFactory implements org.apache.a.c.b {
        public ResultTokenStandardScheme createScheme() {
            return new ResultTokenStandardScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return createScheme();
        }
    }

    private static class ResultTokenTupleScheme extends org.apache.a.c.d {
        public void write(org.apache.a.b.g protocol, ResultToken resultToken) throws org.apache.a.f {
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            // Bit 0 marks a present status, bit 1 a present token
            BitSet bitSet = new BitSet();
            if (resultToken.status != null) {
                bitSet.set(0);
            }
            if (resultToken.token != null) {
                bitSet.set(1);
            }
            tupleProtocol.a(bitSet, 2);
            if (resultToken.status != null) {
                resultToken.status.b(tupleProtocol);
            }
            if (resultToken.token != null) {
                tupleProtocol.a(resultToken.token);
            }
        }

        @Override
        public void a(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            read(protocol, (ResultToken) struct);
        }

        public void read(org.apache.a.b.g protocol, ResultToken resultToken) throws org.apache.a.f {
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            BitSet bitSet = tupleProtocol.b(2);
            if (bitSet.get(0)) {
                resultToken.status = new Status();
                resultToken.status.a(tupleProtocol);
            }
            if (bitSet.get(1)) {
                resultToken.token = tupleProtocol.x();
            }
        }

        @Override
        public void b(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            write(protocol, (ResultToken) struct);
        }
    }

    private static class ResultTokenTupleSchemeFactory implements org.apache.a.c.b {
        public ResultTokenTupleScheme createScheme() {
            return new ResultTokenTupleScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return createScheme();
        }
    }

    static {
        SCHEMES.put(org.apache.a.c.c.class, new ResultTokenStandardSchemeFactory());
        SCHEMES.put(org.apache.a.c.d.class, new ResultTokenTupleSchemeFactory());
        Map enumMap = new EnumMap(Fields.class);
        enumMap.put(Fields.STATUS, new org.apache.a.a.a_2("status", (byte) 3, new org.apache.a.a.d((byte) 12, Status.class)));
        enumMap.put(Fields.TOKEN, new org.apache.a.a.a_2("token", (byte) 3, new org.apache.a.a.b((byte) 11)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        org.apache.a.a.a_2.a(ResultToken.class, META_DATA_MAP);
    }

    public Status getStatus() {
        return this.status;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public void a(org.apache.a.b.g protocol) throws org.apache.a.f {
        SCHEMES.get(protocol.A()).b().a(protocol, this);
    }

    @Override
    public void b(org.apache.a.b.g protocol) throws org.apache.a.f {
        SCHEMES.get(protocol.A()).b().b(protocol, this);
    }

    /**
     * Only a present status is checked.
     */
    public void validate() {
        if (this.status != null) {
            this.status.validate();
        }
    }
}
