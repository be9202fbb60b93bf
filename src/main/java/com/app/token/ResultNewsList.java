/*
 * Holds a result made of an optional Status and an optional list of News, moved to and from a
 * protocol by the scheme whose factory SCHEMES holds for protocol.A(). The standard scheme emits
 * tagged fields, with the list as a header of element type byte 12 and its size followed by each
 * News. The tuple scheme emits a two-bit presence mask, then the status, then a bare count and the
 * News items. Reading mirrors writing and rebuilds the list as a new ArrayList sized from the
 * count. Set means non-null, so an empty list is still present and differs from a null one.
 */
package com.app.token;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.a.d_2;

public class ResultNewsList implements Serializable, Cloneable, Comparable, d_2<ResultNewsList,ResultNewsList.Fields> {
    private static final org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k("ResultNewsList");
    private static final org.apache.a.b.c STATUS_FIELD_DESC = new org.apache.a.b.c("status", (byte) 12, (short) 1);
    /**
     * Type byte 15 marks the list field; the reader's case 2 accepts id 2 only with this type and
     * hands anything else to org.apache.a.b.i.a.
     */
    private static final org.apache.a.b.c NEWS_LIST_FIELD_DESC = new org.apache.a.b.c("newsList", (byte) 15, (short) 2);
    /**
     * Maps a scheme class to its factory; it is filled once in the static block and looked up on
     * every a and b call.
     */
    private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> SCHEMES = new HashMap();
    public static final Map<Fields, org.apache.a.a.a_2> META_DATA_MAP;
    public Status status;
    /**
     * Stored and returned by reference: setNewsList and getNewsList share the caller's list, so
     * outside changes show through here.
     */
    public List<News> newsList;

    public enum Fields {
        STATUS((short) 1, "status"),
        NEWS_LIST((short) 2, "newsList");
        
        /**
         * Built at class load from every constant, keyed by the names the field descriptors use.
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


    private static class ResultNewsListStandardScheme extends org.apache.a.c.c<ResultNewsList> {
        @Override
        public void a(org.apache.a.b.g protocol, ResultNewsList resultNewsList) throws org.apache.a.f {
            protocol.h();
            while (true) {
                org.apache.a.b.c field = protocol.j();
                // A field of type 0 marks the end of the struct
                if (field.b == (byte) 0) {
                    protocol.i();
                    // Runs only after the end marker; a field that never appeared stays null.
                    resultNewsList.validate();
                    return;
                }
                News news;
                switch (field.c) {
                    case 1:
                        if (field.b != (byte) 12) {
                            org.apache.a.b.i.a(protocol, field.b);
                            break;
                        }
                        // A later id 1 would replace this Status, so the last one read wins.
                        resultNewsList.status = new Status();
                        resultNewsList.status.a(protocol);
                        resultNewsList.setStatusIsSet(true);
                        break;
                    case 2:
                        if (field.b != (byte) 15) {
                            org.apache.a.b.i.a(protocol, field.b);
                            break;
                        }
                        // The loop reads list.b News items, and the same value sizes the
                        // ArrayList, so a header of 0 yields an empty but present list.
                        org.apache.a.b.d list = protocol.n();
                        resultNewsList.newsList = new ArrayList(list.b);
                        for (int i = 0; i < list.b; i++) {
                            // Each item is a fresh News filled from the protocol before being
                            // appended, so list order follows the order read.
                            news = new News();
                            news.a(protocol);
                            resultNewsList.newsList.add(news);
                        }
                        protocol.o();
                        resultNewsList.setNewsListIsSet(true);
                        break;
                    default:
                        org.apache.a.b.i.a(protocol, field.b);
                        break;
                }
                protocol.k();
            }
        }

        @Override
        public void b(org.apache.a.b.g protocol, ResultNewsList resultNewsList) throws org.apache.a.f {
            // Only status is validated before output; if that throws, nothing of this struct is
            // emitted.
            resultNewsList.validate();
            protocol.a(ResultNewsList.STRUCT_DESC);
            if (resultNewsList.status != null) {
                protocol.a(ResultNewsList.STATUS_FIELD_DESC);
                resultNewsList.status.b(protocol);
                protocol.c();
            }
            if (resultNewsList.newsList != null) {
                protocol.a(ResultNewsList.NEWS_LIST_FIELD_DESC);
                // The header carries element type 12 and the current size, and the loop must emit
                // exactly that many items, so the list must not change while it is written.
                protocol.a(new org.apache.a.b.d((byte) 12, resultNewsList.newsList.size()));
                for (News news : resultNewsList.newsList) {
                    news.b(protocol);
                }
                protocol.e();
                protocol.c();
            }
            protocol.d();
            protocol.b();
        }
    }

    private static class ResultNewsListStandardSchemeFactory implements org.apache.a.c.b {
        public ResultNewsListStandardScheme createScheme() {
            return new ResultNewsListStandardScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return createScheme();
        }
    }

    private static class ResultNewsListTupleScheme extends org.apache.a.c.d {
        public void write(org.apache.a.b.g protocol, ResultNewsList resultNewsList) throws org.apache.a.f {
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            // Bit 0 marks a present status, bit 1 a present news list
            BitSet bitSet = new BitSet();
            if (resultNewsList.isSetStatus()) {
                bitSet.set(0);
            }
            if (resultNewsList.isSetNewsList()) {
                bitSet.set(1);
            }
            // The width 2 must match the b(2) read, and both bits are always emitted. For example,
            // a null status with a list of three gives the mask {1}, then the count 3 and three
            // News.
            tupleProtocol.a(bitSet, 2);
            if (resultNewsList.isSetStatus()) {
                resultNewsList.status.b(tupleProtocol);
            }
            if (resultNewsList.isSetNewsList()) {
                // Only the count precedes the items, with no element type; read supplies type 12
                // itself.
                tupleProtocol.a(resultNewsList.newsList.size());
                for (News news : resultNewsList.newsList) {
                    news.b(tupleProtocol);
                }
            }
        }

        @Override
        public void a(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            read(protocol, (ResultNewsList) struct);
        }

        public void read(org.apache.a.b.g protocol, ResultNewsList resultNewsList) throws org.apache.a.f {
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            // There are no field ids here, so values must be read in bit order, status before
            // list, as write emits them.
            BitSet bitSet = tupleProtocol.b(2);
            if (bitSet.get(0)) {
                resultNewsList.status = new Status();
                resultNewsList.status.a(tupleProtocol);
                resultNewsList.setStatusIsSet(true);
            }
            if (bitSet.get(1)) {
                // The header is rebuilt locally from the fixed element type 12 and the count from
                // u(), matching write's bare size.
                org.apache.a.b.d list = new org.apache.a.b.d((byte) 12, tupleProtocol.u());
                resultNewsList.newsList = new ArrayList(list.b);
                for (int i = 0; i < list.b; i++) {
                    News news = new News();
                    news.a(tupleProtocol);
                    resultNewsList.newsList.add(news);
                }
                resultNewsList.setNewsListIsSet(true);
            }
        }

        @Override
        public void b(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            write(protocol, (ResultNewsList) struct);
        }
    }

    private static class ResultNewsListTupleSchemeFactory implements org.apache.a.c.b {
        public ResultNewsListTupleScheme createScheme() {
            return new ResultNewsListTupleScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return createScheme();
        }
    }

    static {
        // Keys are the two scheme base classes; a protocol whose A() returns any other key gets
        // null from SCHEMES.get.
        SCHEMES.put(org.apache.a.c.c.class, new ResultNewsListStandardSchemeFactory());
        SCHEMES.put(org.apache.a.c.d.class, new ResultNewsListTupleSchemeFactory());
        Map enumMap = new EnumMap(Fields.class);
        enumMap.put(Fields.STATUS, new org.apache.a.a.a_2("status", (byte) 3, new org.apache.a.a.d((byte) 12, Status.class)));
        // The list entry nests an element descriptor of type 12 for News inside a type 15
        // container descriptor.
        enumMap.put(Fields.NEWS_LIST, new org.apache.a.a.a_2("newsList", (byte) 3, new org.apache.a.a.c((byte) 15, new org.apache.a.a.d((byte) 12, News.class))));
        META_DATA_MAP = Collections.unmodifiableMap(enumMap);
        org.apache.a.a.a_2.a(ResultNewsList.class, META_DATA_MAP);
    }

    /**
     * Returns this so calls can be chained; the list is kept as given, not copied.
     */
    public ResultNewsList setNewsList(List<News> list) {
        this.newsList = list;
        return this;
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
     * Only false has an effect, clearing status to null; true leaves the field as assigned.
     */
    public void setStatusIsSet(boolean z) {
        if (!z) {
            this.status = null;
        }
    }

    /**
     * Two absent fields count as equal, and a field present on one side only makes the results
     * unequal. Lists go through List.equals, so they must hold equal News in the same order; an
     * empty list and a null list are unequal.
     */
    public boolean isEqualTo(ResultNewsList resultNewsList) {
        if (resultNewsList == null) {
            return false;
        }
        int isSetStatus;
        int isSetStatus2;
        if (isSetStatus()) {
            isSetStatus = 1;
        } else {
            isSetStatus = 0;
        }
        if (resultNewsList.isSetStatus()) {
            isSetStatus2 = 1;
        } else {
            isSetStatus2 = 0;
        }
        // The ints mirror presence on each side, and isSetStatus2 is reused below for the other
        // side's list.
        if ((isSetStatus == 0 && isSetStatus2 == 0) || (isSetStatus != 0 && isSetStatus2 != 0 && this.status.equalsTo(resultNewsList.status))) {
            int isSetNewsList;
            if (isSetNewsList()) {
                isSetNewsList = 1;
            } else {
                isSetNewsList = 0;
            }
            if (resultNewsList.isSetNewsList()) {
                isSetStatus2 = 1;
            } else {
                isSetStatus2 = 0;
            }
            if (isSetNewsList == 0 && isSetStatus2 == 0) {
                return true;
            }
            if (isSetNewsList != 0 && isSetStatus2 != 0 && this.newsList.equals(resultNewsList.newsList)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders by class name, then by status presence, absent first, then status value, then the
     * same two steps for the list. For example, two results with equal statuses where only one has
     * a list put the one without a list first. A null argument throws at getClass.
     */
    public int compareToTyped(ResultNewsList resultNewsList) {
        int result;
        if (!getClass().equals(resultNewsList.getClass())) {
            result = getClass().getName().compareTo(resultNewsList.getClass().getName());
        } else {
            result = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(resultNewsList.isSetStatus()));
            if (result == 0) {
                if (isSetStatus()) {
                    result = org.apache.a.e.a(this.status, resultNewsList.status);
                    if (result != 0) {
                        return result;
                    }
                }
                result = Boolean.valueOf(isSetNewsList()).compareTo(Boolean.valueOf(resultNewsList.isSetNewsList()));
                if (result == 0) {
                    if (isSetNewsList()) {
                        result = org.apache.a.e.a(this.newsList, resultNewsList.newsList);
                        if (result != 0) {
                            return result;
                        }
                    }
                    // Reached when both lists are absent or compare equal, giving 0.
                    result = 0;
                }
            }
        }
        return result;
    }

    @Override
    public void b(org.apache.a.b.g protocol) throws org.apache.a.f {
        // Emits this object through a new scheme made by the factory for the protocol's key.
        SCHEMES.get(protocol.A()).b().b(protocol, this);
    }

    /**
     * Only false has an effect, dropping the list reference; the list itself is not cleared.
     */
    public void setNewsListIsSet(boolean z) {
        if (!z) {
            this.newsList = null;
        }
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    /**
     * Both a null list and an empty one give 0, so isSetNewsList is the way to tell them apart.
     */
    public int getNewsListSize() {
        return this.newsList == null ? 0 : this.newsList.size();
    }


    @Override
    public int compareTo(Object obj) {
        // The raw Comparable takes Object and casts it, so an argument of another type throws
        // ClassCastException.
        return compareToTyped((ResultNewsList) obj);
    }

    public List<News> getNewsList() {
        return this.newsList;
    }

    public boolean isSetNewsList() {
        return this.newsList != null;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof already rejects null; the answer comes from isEqualTo.
        return (obj == null || !(obj instanceof ResultNewsList)) ? false : isEqualTo((ResultNewsList) obj);
    }

    /**
     * Only a present status is checked; the list and its News items are not validated here.
     */
    public void validate() {
        if (this.status != null) {
            this.status.validate();
        }
    }

    @Override
    public int hashCode() {
        // Every instance returns 0, which keeps hashCode in agreement with equals for any equal
        // pair.
        return 0;
    }

    @Override
    public String toString() {
        // The list prints through List.toString, so an empty list shows newsList:[] while a
        // missing one shows newsList:null.
        StringBuilder stringBuilder = new StringBuilder("ResultNewsList(");
        stringBuilder.append("status:");
        if (this.status == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.status);
        }
        stringBuilder.append(", ");
        stringBuilder.append("newsList:");
        if (this.newsList == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.newsList);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
