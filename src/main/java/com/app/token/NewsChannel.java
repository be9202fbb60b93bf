/*
 * Holds one news channel record (id, name, selection flags and two sort values) and turns it to
 * and from a protocol stream through two interchangeable encodings picked by the protocol's own
 * key. Calling a() or b() looks up a factory in SCHEMES, builds a fresh scheme, and that scheme
 * either fills this object's public fields from the protocol or emits them to it. Set state for
 * the five primitive fields lives in __isset_bitfield at indexes 0 to 4, while channelName counts
 * as set whenever it is non-null. Equality, ordering and the tuple encoding all read that set
 * state in the same field order, ids 1 through 6.
 */
package com.app.token;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.a.d_2;

/**
 * 新闻频道
 */
public class NewsChannel implements Serializable, Cloneable, Comparable, d_2<NewsChannel, NewsChannel.Field> {
    /**
     * Each descriptor pairs a field name with a type byte and an id; the standard writer emits
     * these, and the ids and type bytes match the cases and checks in NewsChannelStandardScheme.a,
     * so changing one side means changing the other.
     */
    private static final org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k("NewsChannel");
    private static final org.apache.a.b.c CHANNEL_ID_FIELD_DESC = new org.apache.a.b.c("channelId", (byte) 10, (short) 1);
    private static final org.apache.a.b.c CHANNEL_NAME_FIELD_DESC = new org.apache.a.b.c("channelName", (byte) 11, (short) 2);
    private static final org.apache.a.b.c SELECTED_FIELD_DESC = new org.apache.a.b.c("selected", (byte) 2, (short) 3);
    private static final org.apache.a.b.c DEFAULT_SELECTED_FIELD_DESC = new org.apache.a.b.c("defaultSelected", (byte) 2, (short) 4);
    private static final org.apache.a.b.c SORT_FIELD_DESC = new org.apache.a.b.c("sort", (byte) 8, (short) 5);
    private static final org.apache.a.b.c DEFAULT_SORT_FIELD_DESC = new org.apache.a.b.c("defaultSort", (byte) 8, (short) 6);
    /**
     * Declared with its initializer ahead of the static block, so the map already exists when the
     * block adds the two factories; only those two protocol keys are registered.
     */
    private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> SCHEMES = new HashMap<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b>();
    /**
     * Per-field descriptions keyed by Field, built once in the static block and exposed read-only.
     */
    public static final Map<Field, org.apache.a.a.a_2> METADATA_MAP;
    /**
     * Assigning these public fields directly leaves __isset_bitfield untouched, so for example
     * writing sort = 3 alone keeps isSortSet() false and the tuple writer will then omit sort.
     */
    public long channelId;
    public String channelName;
    public boolean selected;
    public boolean defaultSelected;
    public int sort;
    public int defaultSort;
    // Bit flags recording which primitive fields have been set
    private byte __isset_bitfield;

    static {
        // The key is the value a protocol returns from A(); a() and b() use it to choose between
        // the standard scheme and the tuple scheme.
        SCHEMES.put(org.apache.a.c.c.class, new NewsChannel.NewsChannelStandardSchemeFactory());
        SCHEMES.put(org.apache.a.c.d.class, new NewsChannel.NewsChannelTupleSchemeFactory());
        // Each entry reuses the name and type byte of the matching descriptor above, e.g.
        // channelId with 10 and sort with 8.
        Map<NewsChannel.Field, org.apache.a.a.a_2> metaDataMap = new EnumMap<>(NewsChannel.Field.class);
        metaDataMap.put(NewsChannel.Field.CHANNEL_ID, new org.apache.a.a.a_2("channelId", (byte) 3, new org.apache.a.a.b((byte) 10)));
        metaDataMap.put(NewsChannel.Field.CHANNEL_NAME, new org.apache.a.a.a_2("channelName", (byte) 3, new org.apache.a.a.b((byte) 11)));
        metaDataMap.put(NewsChannel.Field.SELECTED, new org.apache.a.a.a_2("selected", (byte) 3, new org.apache.a.a.b((byte) 2)));
        metaDataMap.put(NewsChannel.Field.DEFAULT_SELECTED, new org.apache.a.a.a_2("defaultSelected", (byte) 3, new org.apache.a.a.b((byte) 2)));
        metaDataMap.put(NewsChannel.Field.SORT, new org.apache.a.a.a_2("sort", (byte) 3, new org.apache.a.a.b((byte) 8)));
        metaDataMap.put(NewsChannel.Field.DEFAULT_SORT, new org.apache.a.a.a_2("defaultSort", (byte) 3, new org.apache.a.a.b((byte) 8)));
        // Wrapped so callers of METADATA_MAP cannot add or remove entries after class setup.
        METADATA_MAP = Collections.unmodifiableMap(metaDataMap);
        // The finished map is handed over together with this class.
        org.apache.a.a.a_2.a(NewsChannel.class, METADATA_MAP);
    }

    /**
     * Returns the stored value whether or not it was ever set, so an unset id reads as 0.
     */
    public long getChannelId() {
        return channelId;
    }

    /**
     * Fills this object from the protocol; a protocol whose key is not in SCHEMES yields a null
     * factory and a NullPointerException here.
     */
    @Override
    public void a(org.apache.a.b.g protocol) throws org.apache.a.f {
        SCHEMES.get(protocol.A()).b().a(protocol, this);
    }

    /**
     * Bit index 0 is channelId's slot; isChannelIdSet reads the same index.
     */
    public void setChannelIdIsSet(boolean value) {
        __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, 0, value);
    }

    /**
     * Compares the id, then the name, then the four remaining primitives; the set flags of the
     * primitives are not consulted, so two channels with sort unset but different stored sort
     * values are unequal.
     */
    public boolean deepEquals(NewsChannel that) {
        boolean result = false;
        boolean equal;
        if (that == null) {
            equal = false;
        } else if (channelId != that.channelId) {
            equal = false;
        } else {
            // The name is compared through its non-null state, and the variable equal briefly
            // holds whether the other name is set before it is reused for the result.
            boolean thisNameSet;
            if (isChannelNameSet()) {
                thisNameSet = true;
            } else {
                thisNameSet = false;
            }
            if (that.isChannelNameSet()) {
                equal = true;
            } else {
                equal = false;
            }
            // Rejects the pair when exactly one name is set, or when both are set but differ; two
            // null names pass on to the primitive checks.
            if ((thisNameSet || equal) && ((!thisNameSet) || (!equal) || (!channelName.equals(that.channelName)))) {
                equal = false;
            } else if (selected != that.selected) {
                equal = false;
            } else if (defaultSelected != that.defaultSelected) {
                equal = false;
            } else if (sort != that.sort) {
                equal = false;
            } else if (defaultSort != that.defaultSort) {
                equal = false;
            } else {
                equal = true;
            }
        }
        if (equal) {
            result = true;
        }
        return result;
    }

    /**
     * Orders first by class name when classes differ, then field by field in id order: for each
     * field the set flags are compared, and only when both are set are the values compared; the
     * first nonzero result is returned.
     */
    public int compareToChannel(NewsChannel other) {
        int result = 0;
        int comparison;
        if (!getClass().equals(other.getClass())) {
            comparison = getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Boolean ordering puts unset before set, so a channel without an id sorts before one
            // with an id regardless of values.
            comparison = Boolean.valueOf(isChannelIdSet()).compareTo(other.isChannelIdSet());
            if (comparison == 0) {
                if (isChannelIdSet()) {
                    // Only reached when both ids are set; when both are unset the stored ids are
                    // ignored, so two channels can compare as 0 here yet be unequal under
                    // deepEquals.
                    comparison = org.apache.a.e.a(channelId, other.channelId);
                    if (comparison != 0) {
                        return comparison;
                    }
                }
                comparison = Boolean.valueOf(isChannelNameSet()).compareTo(other.isChannelNameSet());
                if (comparison == 0) {
                    if (isChannelNameSet()) {
                        comparison = org.apache.a.e.a(channelName, other.channelName);
                        if (comparison != 0) {
                            return comparison;
                        }
                    }
                    comparison = Boolean.valueOf(isSelectedSet()).compareTo(other.isSelectedSet());
                    if (comparison == 0) {
                        if (isSelectedSet()) {
                            comparison = org.apache.a.e.a(selected, other.selected);
                            if (comparison != 0) {
                                return comparison;
                            }
                        }
                        comparison = Boolean.valueOf(isDefaultSelectedSet()).compareTo(other.isDefaultSelectedSet());
                        if (comparison == 0) {
                            if (isDefaultSelectedSet()) {
                                comparison = org.apache.a.e.a(defaultSelected, other.defaultSelected);
                                if (comparison != 0) {
                                    return comparison;
                                }
                            }
                            // Example: this has sort unset and other has sort set, so
                            // false.compareTo(true) gives -1 and that is returned without looking
                            // at defaultSort.
                            comparison = Boolean.valueOf(isSortSet()).compareTo(other.isSortSet());
                            if (comparison == 0) {
                                if (isSortSet()) {
                                    comparison = org.apache.a.e.a(sort, other.sort);
                                    if (comparison != 0) {
                                        return comparison;
                                    }
                                }
                                comparison = Boolean.valueOf(isDefaultSortSet()).compareTo(other.isDefaultSortSet());
                                if (comparison == 0) {
                                    if (isDefaultSortSet()) {
                                        result = org.apache.a.e.a(defaultSort, other.defaultSort);
                                        return result;
                                    }
                                    // All six fields matched in set state, and wherever set, in
                                    // value.
                                    result = 0;
                                    return result;
                                }
                                return comparison;
                            }
                            return comparison;
                        }
                        return comparison;
                    }
                    return comparison;
                }
                return comparison;
            }
        }
        result = comparison;
        return result;
    }

    /**
     * Emits this object to the protocol through the scheme chosen by the protocol's key, mirroring
     * a().
     */
    @Override
    public void b(org.apache.a.b.g protocol) throws org.apache.a.f {
        SCHEMES.get(protocol.A()).b().b(protocol, this);
    }

    /**
     * The name has no bit of its own; passing false clears it to null, and passing true leaves the
     * current value, so it counts as set only if already non-null.
     */
    public void setChannelNameIsSet(boolean value) {
        if (!value) {
            channelName = null;
        }
    }

    public boolean isChannelIdSet() {
        return org.apache.a.a_2.a(__isset_bitfield, 0);
    }

    /**
     * Bit indexes run 1 selected, 2 defaultSelected, 3 sort, 4 defaultSort, each shared with its
     * is...Set reader.
     */
    public void setSelectedIsSet(boolean value) {
        __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, 1, value);
    }

    public boolean isChannelNameSet() {
        return channelName != null;
    }

    /**
     * Throws ClassCastException for an argument that is not a NewsChannel, and a null argument
     * fails at getClass in compareToChannel.
     */
    @Override
    public int compareTo(Object other) {
        return compareToChannel((NewsChannel) other);
    }

    public void setDefaultSelectedIsSet(boolean value) {
        __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, 2, value);
    }

    public boolean isSelectedSet() {
        return org.apache.a.a_2.a(__isset_bitfield, 1);
    }

    public void setSortIsSet(boolean value) {
        __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, 3, value);
    }

    public boolean isDefaultSelectedSet() {
        return org.apache.a.a_2.a(__isset_bitfield, 2);
    }

    /**
     * Subclass instances pass the instanceof test and go on to deepEquals.
     */
    @Override
    public boolean equals(Object that) {
        if ((that != null) && ((that instanceof NewsChannel))) {
            return deepEquals((NewsChannel) that);
        }
        return false;
    }

    public void setDefaultSortIsSet(boolean value) {
        __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, 4, value);
    }

    public boolean isSortSet() {
        return org.apache.a.a_2.a(__isset_bitfield, 3);
    }

    public boolean isDefaultSortSet() {
        return org.apache.a.a_2.a(__isset_bitfield, 4);
    }

    /**
     * Empty, so the reads and writes that call it never reject a record.
     */
    public void validate() {
    }

    /**
     * Every instance hashes to 0, so instances equal under equals always share a hash code and
     * hash-based collections place all channels in one bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Prints every field's stored value whether or not it is marked set, e.g.
     * "NewsChannel(channelId:7, channelName:null, selected:false, ...)".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NewsChannel(");
        builder.append("channelId:");
        builder.append(channelId);
        builder.append(", ");
        builder.append("channelName:");
        if (channelName == null) {
            builder.append("null");
        } else {
            builder.append(channelName);
        }
        builder.append(", ");
        builder.append("selected:");
        builder.append(selected);
        builder.append(", ");
        builder.append("defaultSelected:");
        builder.append(defaultSelected);
        builder.append(", ");
        builder.append("sort:");
        builder.append(sort);
        builder.append(", ");
        builder.append("defaultSort:");
        builder.append(defaultSort);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Field-by-field encoding in which each value is preceded by its descriptor, so fields may
     * arrive in any order and unknown ids can be passed over.
     */
    private static class NewsChannelStandardScheme extends org.apache.a.c.c<NewsChannel> {
        @Override
        public void a(org.apache.a.b.g protocol, NewsChannel channel) throws org.apache.a.f {
            protocol.h();
            for (; ; ) {
                // Each loop pass takes the next field header; a header whose type byte is 0 ends
                // the record.
                org.apache.a.b.c field = protocol.j();
                if (field.b == 0) {
                    break;
                }
                // Dispatches on the field id; a matching id with the wrong type byte is handed to
                // org.apache.a.b.i.a like an unknown id, so the field and its set flag keep their
                // prior values.
                switch (field.c) {
                    default:
                        org.apache.a.b.i.a(protocol, field.b);
                        break;
                    case 1:
                        if (field.b == 10) {
                            channel.channelId = protocol.v();
                            channel.setChannelIdIsSet(true);
                        } else {
                            org.apache.a.b.i.a(protocol, field.b);
                        }
                        break;
                    case 2:
                        if (field.b == 11) {
                            channel.channelName = protocol.x();
                            // Name set state comes from the non-null string just read.
                            channel.setChannelNameIsSet(true);
                        } else {
                            org.apache.a.b.i.a(protocol, field.b);
                        }
                        break;
                    case 3:
                        if (field.b == 2) {
                            channel.selected = protocol.r();
                            channel.setSelectedIsSet(true);
                        } else {
                            org.apache.a.b.i.a(protocol, field.b);
                        }
                        break;
                    case 4:
                        if (field.b == 2) {
                            channel.defaultSelected = protocol.r();
                            channel.setDefaultSelectedIsSet(true);
                        } else {
                            org.apache.a.b.i.a(protocol, field.b);
                        }
                        break;
                    case 5:
                        if (field.b == 8) {
                            channel.sort = protocol.u();
                            channel.setSortIsSet(true);
                        } else {
                            org.apache.a.b.i.a(protocol, field.b);
                        }
                        break;
                    case 6:
                        if (field.b == 8) {
                            channel.defaultSort = protocol.u();
                            channel.setDefaultSortIsSet(true);
                        } else {
                            org.apache.a.b.i.a(protocol, field.b);
                        }
                        break;
                }
                // Closes each field before the next header is taken, including fields that were
                // passed over.
                protocol.k();
            }
            protocol.i();
            // Runs once the whole record has been consumed, after the loop breaks and i() is
            // called.
            channel.validate();
        }

        @Override
        public void b(org.apache.a.b.g protocol, NewsChannel channel) throws org.apache.a.f {
            // Runs before anything is emitted, so a rejected record would produce no output.
            channel.validate();
            protocol.a(NewsChannel.STRUCT_DESC);
            protocol.a(NewsChannel.CHANNEL_ID_FIELD_DESC);
            // channelId and the four primitives are emitted unconditionally from their stored
            // values; only channelName depends on state.
            protocol.a(channel.channelId);
            protocol.c();
            // A null name is left out entirely, which the reader sees as an absent field and keeps
            // channelName null.
            if (channel.channelName != null) {
                protocol.a(NewsChannel.CHANNEL_NAME_FIELD_DESC);
                protocol.a(channel.channelName);
                protocol.c();
            }
            protocol.a(NewsChannel.SELECTED_FIELD_DESC);
            protocol.a(channel.selected);
            protocol.c();
            protocol.a(NewsChannel.DEFAULT_SELECTED_FIELD_DESC);
            protocol.a(channel.defaultSelected);
            protocol.c();
            protocol.a(NewsChannel.SORT_FIELD_DESC);
            protocol.a(channel.sort);
            protocol.c();
            protocol.a(NewsChannel.DEFAULT_SORT_FIELD_DESC);
            protocol.a(channel.defaultSort);
            protocol.c();
            // d() follows the last field and b() finishes the record.
            protocol.d();
            protocol.b();
        }
    }

    /**
     * Hands out a new standard scheme on each lookup, so no scheme state is shared between calls.
     */
    private static class NewsChannelStandardSchemeFactory implements org.apache.a.c.b {
        public NewsChannel.NewsChannelStandardScheme newScheme() {
            return new NewsChannel.NewsChannelStandardScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return newScheme();
        }
    }

    /**
     * Compact encoding: a six-bit presence mask followed by only the present values, with no
     * per-field descriptors, so reader and writer must agree on bit order and value order.
     */
    private static class NewsChannelTupleScheme extends org.apache.a.c.d {
        @Override
        public void a(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            readFields(protocol, (NewsChannel) struct);
        }

        @Override
        public void b(org.apache.a.b.g protocol, d_2 struct) throws org.apache.a.f {
            writeFields(protocol, (NewsChannel) struct);
        }

        public void readFields(org.apache.a.b.g protocol, NewsChannel channel) throws org.apache.a.f {
            // The cast requires the caller's protocol to be an org.apache.a.b.l; any other
            // protocol raises ClassCastException.
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            // Bit i of the mask stands for the field with id i+1, read in the same order
            // writeFields emits them; fields whose bit is clear keep whatever value the object
            // already held.
            BitSet incoming = tupleProtocol.b(6);
            if (incoming.get(0)) {
                channel.channelId = tupleProtocol.v();
                channel.setChannelIdIsSet(true);
            }
            if (incoming.get(1)) {
                channel.channelName = tupleProtocol.x();
                channel.setChannelNameIsSet(true);
            }
            if (incoming.get(2)) {
                channel.selected = tupleProtocol.r();
                channel.setSelectedIsSet(true);
            }
            if (incoming.get(3)) {
                channel.defaultSelected = tupleProtocol.r();
                channel.setDefaultSelectedIsSet(true);
            }
            if (incoming.get(4)) {
                channel.sort = tupleProtocol.u();
                channel.setSortIsSet(true);
            }
            if (incoming.get(5)) {
                channel.defaultSort = tupleProtocol.u();
                channel.setDefaultSortIsSet(true);
            }
        }

        /**
         * Example: a channel with only channelId and channelName set gives the mask {0, 1}, then
         * the long id and then the string, and readFields reads exactly those two back.
         */
        public void writeFields(org.apache.a.b.g protocol, NewsChannel channel) throws org.apache.a.f {
            org.apache.a.b.l tupleProtocol = (org.apache.a.b.l) protocol;
            BitSet optionals = new BitSet();
            if (channel.isChannelIdSet()) {
                optionals.set(0);
            }
            if (channel.isChannelNameSet()) {
                optionals.set(1);
            }
            if (channel.isSelectedSet()) {
                optionals.set(2);
            }
            if (channel.isDefaultSelectedSet()) {
                optionals.set(3);
            }
            if (channel.isSortSet()) {
                optionals.set(4);
            }
            if (channel.isDefaultSortSet()) {
                optionals.set(5);
            }
            // The mask width of 6 must match the width passed to b(6) in readFields.
            tupleProtocol.a(optionals, 6);
            // Values follow in the same bit order used to build the mask.
            if (channel.isChannelIdSet()) {
                tupleProtocol.a(channel.channelId);
            }
            if (channel.isChannelNameSet()) {
                tupleProtocol.a(channel.channelName);
            }
            if (channel.isSelectedSet()) {
                tupleProtocol.a(channel.selected);
            }
            if (channel.isDefaultSelectedSet()) {
                tupleProtocol.a(channel.defaultSelected);
            }
            if (channel.isSortSet()) {
                tupleProtocol.a(channel.sort);
            }
            if (channel.isDefaultSortSet()) {
                tupleProtocol.a(channel.defaultSort);
            }
        }
    }

    /**
     * Hands out a new tuple scheme on each lookup, like the standard factory.
     */
    private static class NewsChannelTupleSchemeFactory implements org.apache.a.c.b {
        public NewsChannel.NewsChannelTupleScheme newScheme() {
            return new NewsChannel.NewsChannelTupleScheme();
        }

        @Override
        public org.apache.a.c.a_2 b() {
            return newScheme();
        }
    }

    /**
     * Ids 1 to 6 match the descriptor ids and the tuple mask bits 0 to 5, in declaration order.
     */
    public enum Field {
        CHANNEL_ID((short) 1, "channelId"),
        CHANNEL_NAME((short) 2, "channelName"),
        SELECTED((short) 3, "selected"),
        DEFAULT_SELECTED((short) 4, "defaultSelected"),
        SORT((short) 5, "sort"),
        DEFAULT_SORT((short) 6, "defaultSort");

        /**
         * Filled in the static block with each constant's field name as key, e.g. "defaultSort"
         * mapping to DEFAULT_SORT.
         */
        private static final Map<String, Field> BY_NAME = new HashMap<>();
        private final short thriftId;
        private final String fieldName;

        static {
            // Runs after all constants exist, since enum constants are built before the remaining
            // static initializers.
            Iterator<Field> iterator = EnumSet.allOf(Field.class).iterator();
            while (iterator.hasNext()) {
                NewsChannel.Field field = iterator.next();
                BY_NAME.put(field.getFieldName(), field);
            }
        }

        Field(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName() {
            return fieldName;
        }
    }
}
