package com.app.token;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.a.d_2;

/**
 * The outcome of a news service call: code 0 is success.
 */
public class Status implements Serializable, Cloneable, Comparable, d_2<Status, Status.Fields> {
    private static final org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k("Status");
    private static final org.apache.a.b.c CODE_FIELD_DESC = new org.apache.a.b.c("code", (byte) 8, (short) 1);
    private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> SCHEMES = new HashMap();
    public static final Map<Fields, org.apache.a.a.a_2> META_DATA_MAP;
    public int code;
    // Bit 0 records whether code has been set
    private byte __isset_bitfield;

    public enum Fields {
        CODE((short) 1, "code");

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

    private static class StatusStandardScheme extends org.apache.a.c.c<Status> {
        @Override
        public void a(org.apache.a.b.g protocol, Status status) throws org.apache.a.f {
            protocol.h();
            while (true) {
                org.apache.a.b.c field = protocol.j();
                if (field.b == (byte) 0) {
                    protocol.i();
                    status.validate();
                    return;
                }
                switch (field.c) {
                    case 1:
                        if (field.b != (byte) 8) {
                            org.apache.a.b.i.a(protocol, field.b);
                            break;
                        }
                        status.code = protocol.u();
                        status.setCodeIsSet(true);
                        break;
                    default:
                        org.apache.a.b.i.a(protocol, field.b);
                        break;
                }
                protocol.k();
            }
        }

        @Override
        public void b(org.apache.a.b.g protocol, Status status) throws org.apache.a.f {
            status.validate();
            protocol.a(Status.STRUCT_DESC);
            protocol.a(Status.CODE_FIELD_DESC);
            protocol.a(status.code);
            protocol.c();
            protocol.d();
            protocol.b();
        }
    }

    private static class StatusStandardSchemeFactory implements org.apache.a.c.b {
        public StatusStandardScheme createScheme() {
            return new StatusStandardScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return createScheme();
        }
    }

    private static class StatusTupleScheme extends org.apache.a.c.d {
        public void write(org.apache.a.b.g protocol, Status status) throws org.apache.a.f {
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            // Bit 0 marks a set code
            BitSet bitSet = new BitSet();
            if (status.isSetCode()) {
                bitSet.set(0);
            }
            tupleProtocol.a(bitSet, 1);
            if (status.isSetCode()) {
                tupleProtocol.a(status.code);
            }
        }

        @Override
        public void a(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            read(protocol, (Status) struct);
        }

        public void read(org.apache.a.b.g protocol, Status status) throws org.apache.a.f {
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            BitSet bitSet = tupleProtocol.b(1);
            if (bitSet.get(0)) {
                status.code = tupleProtocol.u();
                status.setCodeIsSet(true);
            }
        }

        @Override
        public void b(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            write(protocol, (Status) struct);
        }
    }

    private static class StatusTupleSchemeFactory implements org.apache.a.c.b {
        public StatusTupleScheme createScheme() {
            return new StatusTupleScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return createScheme();
        }
    }

    static {
        SCHEMES.put(org.apache.a.c.c.class, new StatusStandardSchemeFactory());
        SCHEMES.put(org.apache.a.c.d.class, new StatusTupleSchemeFactory());
        Map enumMap = new EnumMap(Fields.class);
        enumMap.put(Fields.CODE, new org.apache.a.a.a_2("code", (byte) 3, new org.apache.a.a.b((byte) 8)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        org.apache.a.a.a_2.a(Status.class, META_DATA_MAP);
    }

    @Override
    public void a(org.apache.a.b.g protocol) throws org.apache.a.f {
        SCHEMES.get(protocol.A()).b().a(protocol, this);
    }

    @Override
    public void b(org.apache.a.b.g protocol) throws org.apache.a.f {
        SCHEMES.get(protocol.A()).b().b(protocol, this);
    }

    public void setCodeIsSet(boolean z) {
        this.__isset_bitfield = org.apache.a.a_2.a(this.__isset_bitfield, 0, z);
    }

    public boolean isSetCode() {
        return org.apache.a.a_2.a(this.__isset_bitfield, 0);
    }

    /**
     * Compares the code alone; its set flag is ignored.
     */
    public boolean equalsTo(Status status) {
        return status != null && this.code == status.code;
    }

    @Override
    public int compareTo(Object obj) {
        Status status = (Status) obj;
        if (!getClass().equals(status.getClass())) {
            return getClass().getName().compareTo(status.getClass().getName());
        }
        int result = Boolean.valueOf(isSetCode()).compareTo(Boolean.valueOf(status.isSetCode()));
        if (result != 0 || !isSetCode()) {
            return result;
        }
        return org.apache.a.e.a(this.code, status.code);
    }

    /**
     * Checks nothing: code is a plain i32.
     */
    public void validate() {
    }

    @Override
    public String toString() {
        return "Status(code:" + this.code + ")";
    }
}
