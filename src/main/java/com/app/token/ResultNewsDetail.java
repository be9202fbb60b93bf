/*
 * Holds a result made of an optional Status and an optional NewsDetail, and moves it to and from a
 * protocol through one of two encodings, picked by the key that protocol.A() returns. The static
 * block registers one factory per scheme class in SCHEMES, and a(protocol) and b(protocol) each
 * make a fresh scheme from that factory and delegate to it to fill or emit this object. The
 * standard scheme handles tagged fields one at a time until a field with type byte 0 appears. The
 * tuple scheme uses a two-bit presence mask followed only by the present values. A field counts as
 * set exactly when its reference is non-null, so the IsSet methods and the fields are a single
 * piece of state.
 */
package com.app.token;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.a.d_2;

public class ResultNewsDetail implements Serializable, Cloneable, Comparable, d_2<ResultNewsDetail, ResultNewsDetail.Fields> {
    private static final org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k("ResultNewsDetail");
    /**
     * Descriptors emitted before each present field, carrying the name, type byte 12 and id 1 or
     * 2; these ids match the Fields constants and the switch cases in the standard scheme.
     */
    private static final org.apache.a.b.c STATUS_FIELD_DESC = new org.apache.a.b.c("status", (byte) 12, (short) 1);
    private static final org.apache.a.b.c NEWS_DETAIL_FIELD_DESC = new org.apache.a.b.c("newsDetail", (byte) 12, (short) 2);
    /**
     * Maps a scheme class to its factory; it is filled once in the static block and read on every
     * a and b call.
     */
    private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> SCHEMES = new HashMap();
    /**
     * Per-field metadata built in the static block and wrapped as unmodifiable, so later puts
     * throw UnsupportedOperationException.
     */
    public static final Map<Fields, org.apache.a.a.a_2> META_DATA_MAP;
    public Status status;
    public NewsDetail newsDetail;


    public enum Fields {
        STATUS((short) 1, "status"),
        NEWS_DETAIL((short) 2, "newsDetail");
        
        /**
         * Built at class load from every constant, keyed by the same names the field descriptors
         * use.
         */
        private static final Map<String, Fields> byName;
        private final short id;
        private final String fieldName;

        static {
            byName = new HashMap();
            for (Fields fields : EnumSet.allOf(Fields.class)) {
                byName.put(fields.getFieldName(), fields);
            }
        }

        private Fields(short s, String str) {
            this.id = s;
            this.fieldName = str;
        }

        public String getFieldName() {
            return this.fieldName;
        }
    }

    private static class ResultNewsDetailStandardScheme extends org.apache.a.c.c<ResultNewsDetail> {
        @Override
        public void a(org.apache.a.b.g protocol, ResultNewsDetail resultNewsDetail) throws org.apache.a.f {
            protocol.h();
            while (true) {
                org.apache.a.b.c field = protocol.j();
                // A field of type 0 marks the end of the struct
                if (field.b == (byte) 0) {
                    protocol.i();
                    // Validation runs only after the end marker, so nested checks see everything
                    // read; a field that never appeared simply stays null.
                    resultNewsDetail.validate();
                    return;
                }
                // Id 1 or 2 with type byte 12 is decoded into a new struct; any other id, or a
                // known id with another type byte, is handed to org.apache.a.b.i.a and leaves this
                // object unchanged.
                switch (field.c) {
                    case 1:
                        if (field.b != (byte) 12) {
                            org.apache.a.b.i.a(protocol, field.b);
                            break;
                        }
                        // A new Status replaces any earlier one, so if id 1 appears twice the last
                        // value wins; setStatusIsSet(true) changes nothing because presence is the
                        // non-null reference.
                        resultNewsDetail.status = new Status();
                        resultNewsDetail.status.a(protocol);
                        resultNewsDetail.setStatusIsSet(true);
                        break;
                    case 2:
                        if (field.b != (byte) 12) {
                            org.apache.a.b.i.a(protocol, field.b);
                            break;
                        }
                        resultNewsDetail.newsDetail = new NewsDetail();
                        resultNewsDetail.newsDetail.a(protocol);
                        resultNewsDetail.setNewsDetailIsSet(true);
                        break;
                    default:
                        org.apache.a.b.i.a(protocol, field.b);
                        break;
                }
                // Runs after each field, whether it was decoded or handed off, pairing with the
                // j() call that fetched it.
                protocol.k();
            }
        }

        @Override
        public void b(org.apache.a.b.g protocol, ResultNewsDetail resultNewsDetail) throws org.apache.a.f {
            // Validation comes before any output, so if a nested validate throws, nothing of this
            // struct is emitted.
            resultNewsDetail.validate();
            protocol.a(ResultNewsDetail.STRUCT_DESC);
            // Null fields are left out entirely, and a reader that meets the end marker without
            // them keeps them null.
            if (resultNewsDetail.status != null) {
                protocol.a(ResultNewsDetail.STATUS_FIELD_DESC);
                resultNewsDetail.status.b(protocol);
                protocol.c();
            }
            if (resultNewsDetail.newsDetail != null) {
                protocol.a(ResultNewsDetail.NEWS_DETAIL_FIELD_DESC);
                resultNewsDetail.newsDetail.b(protocol);
                protocol.c();
            }
            protocol.d();
            protocol.b();
        }
    }

    /**
     * Each b() call returns a new scheme, so no scheme object is shared between calls.
     */
    private static class ResultNewsDetailStandardSchemeFactory implements org.apache.a.c.b {
        public ResultNewsDetailStandardScheme createScheme() {
            return new ResultNewsDetailStandardScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return createScheme();
        }
    }

    private static class ResultNewsDetailTupleScheme extends org.apache.a.c.d {
        public void write(org.apache.a.b.g protocol, ResultNewsDetail resultNewsDetail) throws org.apache.a.f {
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            // Bit 0 marks a present status, bit 1 a present news detail
            BitSet bitSet = new BitSet();
            if (resultNewsDetail.isSetStatus()) {
                bitSet.set(0);
            }
            if (resultNewsDetail.isSetNewsDetail()) {
                bitSet.set(1);
            }
            // Both bits are always emitted, even when clear, and the width 2 must match the b(2)
            // read below. For example, a status with no news detail gives the mask {0}, followed
            // only by the status.
            tupleProtocol.a(bitSet, 2);
            if (resultNewsDetail.isSetStatus()) {
                resultNewsDetail.status.b(tupleProtocol);
            }
            if (resultNewsDetail.isSetNewsDetail()) {
                resultNewsDetail.newsDetail.b(tupleProtocol);
            }
        }

        @Override
        public void a(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            read(protocol, (ResultNewsDetail) struct);
        }

        public void read(org.apache.a.b.g protocol, ResultNewsDetail resultNewsDetail) throws org.apache.a.f {
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            // There are no field ids here, so values must be read in bit order, status before news
            // detail, exactly as write emits them.
            BitSet bitSet = tupleProtocol.b(2);
            if (bitSet.get(0)) {
                resultNewsDetail.status = new Status();
                resultNewsDetail.status.a(tupleProtocol);
                resultNewsDetail.setStatusIsSet(true);
            }
            if (bitSet.get(1)) {
                resultNewsDetail.newsDetail = new NewsDetail();
                resultNewsDetail.newsDetail.a(tupleProtocol);
                resultNewsDetail.setNewsDetailIsSet(true);
            }
        }

        @Override
        public void b(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            write(protocol, (ResultNewsDetail) struct);
        }
    }

    private static class ResultNewsDetailTupleSchemeFactory implements org.apache.a.c.b {
        public ResultNewsDetailTupleScheme createScheme() {
            return new ResultNewsDetailTupleScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return createScheme();
        }
    }

    static {
        // Keys are the two scheme base classes; a protocol whose A() returns any other key gets
        // null from SCHEMES.get.
        SCHEMES.put(org.apache.a.c.c.class, new ResultNewsDetailStandardSchemeFactory());
        SCHEMES.put(org.apache.a.c.d.class, new ResultNewsDetailTupleSchemeFactory());
        Map enumMap = new EnumMap(Fields.class);
        enumMap.put(Fields.STATUS, new org.apache.a.a.a_2("status", (byte) 3, new org.apache.a.a.d((byte) 12, Status.class)));
        enumMap.put(Fields.NEWS_DETAIL, new org.apache.a.a.a_2("newsDetail", (byte) 3, new org.apache.a.a.d((byte) 12, NewsDetail.class)));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        org.apache.a.a.a_2.a(ResultNewsDetail.class, META_DATA_MAP);
    }



    public Status getStatus() {
        return this.status;
    }


    @Override
    public void a(org.apache.a.b.g protocol) throws org.apache.a.f {
        // Fills this object in place using a new scheme made by the factory registered for the
        // protocol's key.
        SCHEMES.get(protocol.A()).b().a(protocol, this);
    }

    /**
     * Only false has an effect, clearing status to null; true leaves the field as assigned, since
     * set means non-null.
     */
    public void setStatusIsSet(boolean z) {
        if (!z) {
            this.status = null;
        }
    }

    /**
     * Two absent fields count as equal, and a field present on one side only makes the results
     * unequal. Status is compared with equalsTo, the news detail with its equals(NewsDetail).
     */
    public boolean isEqualTo(ResultNewsDetail resultNewsDetail) {
        if (resultNewsDetail == null) {
            return false;
        }
        int isSetStatus;
        int isSetStatus2;
        if (isSetStatus()) {
            isSetStatus = 1;
        } else {
            isSetStatus = 0;
        }
        if (resultNewsDetail.isSetStatus()) {
            isSetStatus2 = 1;
        } else {
            isSetStatus2 = 0;
        }
        // The ints mirror presence on each side, and isSetStatus2 is reused below for the other
        // side's news detail. For example, status present on both sides and equalsTo true, with
        // both details null, returns true.
        if ((isSetStatus == 0 && isSetStatus2 == 0) || (isSetStatus != 0 && isSetStatus2 != 0 && this.status.equalsTo(resultNewsDetail.status))) {
            int isSetNewsDetail;
            if (isSetNewsDetail()) {
                isSetNewsDetail = 1;
            } else {
                isSetNewsDetail = 0;
            }
            if (resultNewsDetail.isSetNewsDetail()) {
                isSetStatus2 = 1;
            } else {
                isSetStatus2 = 0;
            }
            if (isSetNewsDetail == 0 && isSetStatus2 == 0) {
                return true;
            }
            if (isSetNewsDetail != 0 && isSetStatus2 != 0 && this.newsDetail.equals(resultNewsDetail.newsDetail)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders by class name, then by status presence, with absent before present because false
     * sorts before true, then by status value, then the same two steps for the news detail. A
     * result with no status sorts before one with any status, whatever the details. A null
     * argument throws at getClass.
     */
    public int compareToTyped(ResultNewsDetail resultNewsDetail) {
        int result;
        if (!getClass().equals(resultNewsDetail.getClass())) {
            result = getClass().getName().compareTo(resultNewsDetail.getClass().getName());
        } else {
            result = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(resultNewsDetail.isSetStatus()));
            if (result == 0) {
                if (isSetStatus()) {
                    result = org.apache.a.e.a(this.status, resultNewsDetail.status);
                    if (result != 0) {
                        return result;
                    }
                }
                result = Boolean.valueOf(isSetNewsDetail()).compareTo(Boolean.valueOf(resultNewsDetail.isSetNewsDetail()));
                if (result == 0) {
                    if (isSetNewsDetail()) {
                        result = org.apache.a.e.a(this.newsDetail, resultNewsDetail.newsDetail);
                        if (result != 0) {
                            return result;
                        }
                    }
                    // Reached when both details are absent or compare equal, giving 0.
                    result = 0;
                }
            }
        }
        return result;
    }

    @Override
    public void b(org.apache.a.b.g protocol) throws org.apache.a.f {
        // Emits this object through a new scheme made by the factory for the protocol's key; the
        // standard path validates first.
        SCHEMES.get(protocol.A()).b().b(protocol, this);
    }

    public void setNewsDetailIsSet(boolean z) {
        if (!z) {
            this.newsDetail = null;
        }
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public NewsDetail getNewsDetail() {
        return this.newsDetail;
    }


    @Override
    public int compareTo(Object obj) {
        return compareToTyped((ResultNewsDetail) obj);
    }

    public boolean isSetNewsDetail() {
        return this.newsDetail != null;
    }

    /**
     * Only present nested structs are checked, so a result with both fields null passes.
     */
    public void validate() {
        if (this.status != null) {
            this.status.validate();
        }
        if (this.newsDetail != null) {
            this.newsDetail.validate();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof already rejects null; the answer comes from isEqualTo.
        return (obj == null || !(obj instanceof ResultNewsDetail)) ? false : isEqualTo((ResultNewsDetail) obj);
    }

    @Override
    public int hashCode() {
        // Every instance returns 0, which keeps hashCode in agreement with equals for any equal
        // pair.
        return 0;
    }

    @Override
    public String toString() {
        // Absent fields print as null and present ones use their own toString, as in
        // ResultNewsDetail(status:null, newsDetail:null) for an empty result.
        StringBuilder stringBuilder = new StringBuilder("ResultNewsDetail(");
        stringBuilder.append("status:");
        if (this.status == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.status);
        }
        stringBuilder.append(", ");
        stringBuilder.append("newsDetail:");
        if (this.newsDetail == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.newsDetail);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
