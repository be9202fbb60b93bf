/*
 * Holds one news item in fourteen public fields and moves it to and from the objects passed as
 * iprot and oprot, using one of two layouts picked from a class-keyed factory map. a(iprot) and
 * b(oprot) look up iprot.A() or oprot.A() in SCHEME_FACTORIES. StandardScheme writes each field
 * with a numbered, coded descriptor, and TupleScheme writes a 14-bit presence mask followed only
 * by the present values. A reference field counts as present when it is non-null, while the eight
 * primitive fields use slots in __isset_bitfield that setters and readers mark. Field ids, codes,
 * enum constants and bit positions must stay in step across the descriptors, metaDataMap, both
 * schemes and _Fields.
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

/**
 * The type parameters tie the struct to its own _Fields enum, which lists the same fourteen fields
 * as the descriptors below.
 */
public class News implements org.apache.a.d_2<News, News._Fields>, Serializable, Cloneable, Comparable {
	/**
	 * Passed to oprot.a as the first call of every StandardScheme write; the only thing it carries
	 * here is the name.
	 */
	private static final org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k(
			"News");

	/**
	 * Each descriptor pairs a field name with a code and a field id. The id (1 to 14) must equal
	 * the matching case in StandardScheme.a and the _Fields constant, and the code must equal the
	 * one that case accepts, or the reader does not assign the field.
	 */
	private static final org.apache.a.b.c ID_FIELD_DESC = new org.apache.a.b.c(
			"id", (byte) 10, (short) 1);
	private static final org.apache.a.b.c TITLE_FIELD_DESC = new org.apache.a.b.c(
			"title", (byte) 11, (short) 2);
	/**
	 * imgUrl uses code 15, which reader case 3 expects before it reads a count and then that many
	 * strings.
	 */
	private static final org.apache.a.b.c IMG_URL_FIELD_DESC = new org.apache.a.b.c(
			"imgUrl", (byte) 15, (short) 3);
	private static final org.apache.a.b.c SOURCE_NAME_FIELD_DESC = new org.apache.a.b.c(
			"sourceName", (byte) 11, (short) 4);
	private static final org.apache.a.b.c SOURCE_URL_FIELD_DESC = new org.apache.a.b.c(
			"sourceUrl", (byte) 11, (short) 5);
	/**
	 * commentNum, type and expertsUserId share code 8 and are read through iprot.u(); id, pubTime
	 * and channelId share code 10 and are read through iprot.v().
	 */
	private static final org.apache.a.b.c COMMENT_NUM_FIELD_DESC = new org.apache.a.b.c(
			"commentNum", (byte) 8, (short) 6);
	private static final org.apache.a.b.c PUB_TIME_FIELD_DESC = new org.apache.a.b.c(
			"pubTime", (byte) 10, (short) 7);
	/**
	 * collection and isHot share code 2 and are read through iprot.r().
	 */
	private static final org.apache.a.b.c COLLECTION_FIELD_DESC = new org.apache.a.b.c(
			"collection", (byte) 2, (short) 8);
	private static final org.apache.a.b.c CHANNEL_ID_FIELD_DESC = new org.apache.a.b.c(
			"channelId", (byte) 10, (short) 9);
	private static final org.apache.a.b.c IS_HOT_FIELD_DESC = new org.apache.a.b.c(
			"isHot", (byte) 2, (short) 10);
	private static final org.apache.a.b.c TYPE_FIELD_DESC = new org.apache.a.b.c(
			"type", (byte) 8, (short) 11);
	private static final org.apache.a.b.c EXPERTS_USER_ID_FIELD_DESC = new org.apache.a.b.c(
			"expertsUserId", (byte) 8, (short) 12);
	private static final org.apache.a.b.c EXPERTS_USER_NAME_FIELD_DESC = new org.apache.a.b.c(
			"expertsUserName", (byte) 11, (short) 13);
	private static final org.apache.a.b.c SUMMARY_FIELD_DESC = new org.apache.a.b.c(
			"summary", (byte) 11, (short) 14);

	/**
	 * Both a() and b() look this map up on every call, keyed by the class the stream's A()
	 * returns. A stream whose class is not put here makes get return null, and the following call
	 * throws NullPointerException.
	 */
	private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> SCHEME_FACTORIES = new HashMap<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b>();

	static {
		SCHEME_FACTORIES.put(org.apache.a.c.c.class,
				new StandardSchemeFactory());
		SCHEME_FACTORIES.put(org.apache.a.c.d.class, new TupleSchemeFactory());
	}

	/**
	 * The fields are public, so callers can assign them directly. Doing that for a primitive skips
	 * the slot update and leaves isSetX false, so TupleScheme omits the value while StandardScheme
	 * still writes it. The trailing numbers are the positions each field takes in the TupleScheme
	 * mask.
	 */
	public long id; // 0
	public String title;// 1
	/**
	 * Readers replace the whole list with a new ArrayList sized to the incoming count, and writers
	 * send the elements in iteration order.
	 */
	public List<String> imgUrl;// 2
	public String sourceName;// 3
	public String sourceUrl;// 4
	public int commentNum;// 5
	public long pubTime; // 6
	public boolean collection;// 7
	public long channelId;// 8
	public boolean isHot;// 9
	public int type;// 10
	public int expertsUserId;// 11
	public String expertsUserName; // 12
	public String summary; // 13

	/**
	 * Slot indices for the eight primitive fields, in declaration order. The setXIsSet methods
	 * pass the literal numbers 0 to 7 rather than these constants, so any renumbering must change
	 * both places.
	 */
	private static final int __ID_ISSET_ID = 0;
	private static final int __COMMENTNUM_ISSET_ID = 1;
	private static final int __PUBTIME_ISSET_ID = 2;
	private static final int __COLLECTION_ISSET_ID = 3;
	private static final int __CHANNELID_ISSET_ID = 4;
	private static final int __ISHOT_ISSET_ID = 5;
	private static final int __TYPE_ISSET_ID = 6;
	private static final int __EXPERTSUSERID_ISSET_ID = 7;
	/**
	 * Starts at 0, so a new News reports every primitive field as unset even though each holds its
	 * default of 0 or false. Indices 0 to 7 are all in use, which is as many bits as a byte holds.
	 */
	private byte __isset_bitfield = 0;
	public static final Map<News._Fields, org.apache.a.a.a_2> metaDataMap;

	static {
		// Built once, at class load: one entry per field, holding its name, the constant 3 and a
		// descriptor whose code repeats the one in the matching FIELD_DESC. The imgUrl entry nests
		// element code 11 inside list code 15, the same element code the standard writer puts in
		// its list header.
		Map<News._Fields, org.apache.a.a.a_2> tmpMap = new EnumMap<News._Fields, org.apache.a.a.a_2>(
				News._Fields.class);
		tmpMap.put(News._Fields.ID, new org.apache.a.a.a_2("id",
				(byte) 3, new org.apache.a.a.b((byte) 10)));
		tmpMap.put(News._Fields.TITLE, new org.apache.a.a.a_2(
				"title", (byte) 3, new org.apache.a.a.b((byte) 11)));
		tmpMap.put(News._Fields.IMG_URL, new org.apache.a.a.a_2(
				"imgUrl", (byte) 3, new org.apache.a.a.c((byte) 15,
						new org.apache.a.a.b((byte) 11))));
		tmpMap.put(News._Fields.SOURCE_NAME, new org.apache.a.a.a_2(
				"sourceName", (byte) 3, new org.apache.a.a.b((byte) 11)));
		tmpMap.put(News._Fields.SOURCE_URL, new org.apache.a.a.a_2(
				"sourceUrl", (byte) 3, new org.apache.a.a.b((byte) 11)));
		tmpMap.put(News._Fields.COMMENT_NUM, new org.apache.a.a.a_2(
				"commentNum", (byte) 3, new org.apache.a.a.b((byte) 8)));
		tmpMap.put(News._Fields.PUB_TIME, new org.apache.a.a.a_2(
				"pubTime", (byte) 3, new org.apache.a.a.b((byte) 10)));
		tmpMap.put(News._Fields.COLLECTION, new org.apache.a.a.a_2(
				"collection", (byte) 3, new org.apache.a.a.b((byte) 2)));
		tmpMap.put(News._Fields.CHANNEL_ID, new org.apache.a.a.a_2(
				"channelId", (byte) 3, new org.apache.a.a.b((byte) 10)));
		tmpMap.put(News._Fields.IS_HOT, new org.apache.a.a.a_2(
				"isHot", (byte) 3, new org.apache.a.a.b((byte) 2)));
		tmpMap.put(News._Fields.TYPE, new org.apache.a.a.a_2("type",
				(byte) 3, new org.apache.a.a.b((byte) 8)));
		tmpMap.put(News._Fields.EXPERTS_USER_ID, new org.apache.a.a.a_2(
				"expertsUserId", (byte) 3, new org.apache.a.a.b((byte) 8)));
		tmpMap.put(News._Fields.EXPERTS_USER_NAME, new org.apache.a.a.a_2(
				"expertsUserName", (byte) 3, new org.apache.a.a.b((byte) 11)));
		tmpMap.put(News._Fields.SUMMARY, new org.apache.a.a.a_2(
				"summary", (byte) 3, new org.apache.a.a.b((byte) 11)));
		// Wrapped as unmodifiable before it is published, so callers cannot change the shared
		// static map.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Passes News.class and the finished map to a_2.a. This runs after the assignment, so the
		// map passed is the unmodifiable view.
		org.apache.a.a.a_2.a(News.class, metaDataMap);
	}

	public long getId() {
		return this.id;
	}

	/**
	 * Setters for primitive fields also mark the field's slot, while reference setters only store
	 * the value. All of them return this for chaining: new News().setId(7).setType(2) leaves slots
	 * 0 and 6 marked.
	 */
	public News setType(int type) {
		this.type = type;
		setTypeIsSet(true);
		return this;
	}

	public News setId(long id) {
		this.id = id;
		setIdIsSet(true);
		return this;
	}

	/**
	 * Passing null makes isSetTitle false, which leaves title out of both layouts.
	 */
	public News setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in this object and in
	 * anything written from it.
	 */
	public News setImgUrl(List<String> imgUrl) {
		this.imgUrl = imgUrl;
		return this;
	}

	/**
	 * Read entry point: the scheme chosen by iprot.A() fills this object in place. Neither scheme
	 * clears the object first, so fields missing from the input keep their earlier values and
	 * slots.
	 */
	@Override
	public void a(org.apache.a.b.g iprot) throws org.apache.a.f {
		SCHEME_FACTORIES.get(iprot.A()).b().a(iprot, this);
	}

	/**
	 * Stores the result of a_2.a applied to the current bitfield, slot 0 and the flag. isSetId
	 * reads the same slot, so the two must use the same index.
	 */
	public void setIdIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(
				this.__isset_bitfield, 0, value);
	}

	/**
	 * Any News, subclasses included, goes to isEqualTo; null and other types give false.
	 */
	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof News) {
			return isEqualTo((News) that);
		}
		return false;
	}

	/**
	 * The raw Comparable signature casts the argument to News, so a non-News argument throws
	 * ClassCastException. A null argument reaches compareFields, where other.getClass() throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(Object other) {
		return compareFields((News) other);
	}

	/**
	 * Only false has an effect, clearing title to null. true changes nothing, because a reference
	 * field is present exactly when it is non-null.
	 */
	public void setTitleIsSet(boolean value) {
		if (!value) {
			this.title = null;
		}
	}

	/**
	 * true only after setId, setIdIsSet(true) or a read that found field 1 with the expected code.
	 */
	public boolean isSetId() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				__ID_ISSET_ID);
	}

	public News setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
		return this;
	}

	public String getTitle() {
		return this.title;
	}

	public void setImgUrlIsSet(boolean value) {
		if (!value) {
			this.imgUrl = null;
		}
	}

	public void setSourceNameIsSet(boolean value) {
		if (!value) {
			this.sourceName = null;
		}
	}

	public boolean isSetTitle() {
		return this.title != null;
	}

	/**
	 * Gives 0 for a null list, so the size alone cannot tell a missing list from an empty one.
	 */
	public int getImgUrlSize() {
		return this.imgUrl == null ? 0 : this.imgUrl.size();
	}

	public void setSourceUrlIsSet(boolean value) {
		if (!value) {
			this.sourceUrl = null;
		}
	}

	/**
	 * Returns the stored list, not a copy, so changes made through it change this object.
	 */
	public List<String> getImgUrl() {
		return this.imgUrl;
	}

	/**
	 * Slot 1, the slot that isSetCommentNum reads through __COMMENTNUM_ISSET_ID.
	 */
	public void setCommentNumIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(
				this.__isset_bitfield, 1, value);
	}

	public void setPubTimeIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(
				this.__isset_bitfield, 2, value);
	}

	public boolean isSetImgUrl() {
		return this.imgUrl != null;
	}

	public String getSourceName() {
		return this.sourceName;
	}

	public void setCollectionIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(
				this.__isset_bitfield, 3, value);
	}

	public void setChannelIdIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(
				this.__isset_bitfield, 4, value);
	}

	public boolean isSetSourceName() {
		return this.sourceName != null;
	}

	public String getSourceUrl() {
		return this.sourceUrl;
	}

	public void setIsHotIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(
				this.__isset_bitfield, 5, value);
	}

	/**
	 * Slot 6, the slot setType marks; isSetType reads it through __TYPE_ISSET_ID.
	 */
	public void setTypeIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(
				this.__isset_bitfield, 6, value);
	}

	public boolean isSetSourceUrl() {
		return this.sourceUrl != null;
	}

	public void setExpertsUserIdIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(
				this.__isset_bitfield, 7, value);
	}

	public boolean isSetCommentNum() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				__COMMENTNUM_ISSET_ID);
	}

	public long getPubTime() {
		return this.pubTime;
	}

	/**
	 * As with the other reference fields, false sets expertsUserName to null and true does
	 * nothing.
	 */
	public void setExpertsUserNameIsSet(boolean value) {
		if (!value) {
			this.expertsUserName = null;
		}
	}

	public void setSummaryIsSet(boolean value) {
		if (!value) {
			this.summary = null;
		}
	}

	public boolean isSetPubTime() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				__PUBTIME_ISSET_ID);
	}

	public boolean isSetCollection() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				__COLLECTION_ISSET_ID);
	}

	public boolean isSetChannelId() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				__CHANNELID_ISSET_ID);
	}

	public boolean isSetIsHot() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				__ISHOT_ISSET_ID);
	}

	public int getType() {
		return this.type;
	}

	public boolean isSetType() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				__TYPE_ISSET_ID);
	}

	public boolean isSetExpertsUserId() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				__EXPERTSUSERID_ISSET_ID);
	}

	public boolean isSetExpertsUserName() {
		return this.expertsUserName != null;
	}

	public boolean isSetSummary() {
		return this.summary != null;
	}

	/**
	 * Write entry point: the layout is chosen by oprot.A() alone, the same way a() chooses it for
	 * reading.
	 */
	@Override
	public void b(org.apache.a.b.g oprot) throws org.apache.a.f {
		SCHEME_FACTORIES.get(oprot.A()).b().b(oprot,
				this);
	}

	/**
	 * Marks slot 2 as well as storing the value, so TupleScheme writes pubTime afterwards.
	 */
	public News setPubTime(long pubTime) {
		this.pubTime = pubTime;
		setPubTimeIsSet(true);
		return this;
	}

	public News setSourceName(String sourceName) {
		this.sourceName = sourceName;
		return this;
	}

	/**
	 * Compares field by field in id order and stops at the first difference. Reference fields are
	 * equal when both are null, or when both are non-null and equals agrees. id and the seven
	 * other primitives are compared by value alone. So a fresh News and one on which setId(0) was
	 * called are equal, even though their isSetId results differ.
	 */
	public boolean isEqualTo(News that) {
		if (that == null)
			return false;
		// Both flags are the constant true, so this branch always runs and id is compared by
		// value.
		boolean this_present_id = true;
		boolean that_present_id = true;
		if ((this_present_id) || (that_present_id)) {
			if ((!this_present_id) || (!that_present_id))
				return false;
			if (this.id != that.id)
				return false;
		}

		boolean this_present_title = isSetTitle();
		boolean that_present_title = that.isSetTitle();
		if ((this_present_title) || (that_present_title)) {
			if ((!this_present_title) || (!that_present_title))
				return false;
			// title is known to be non-null here because both presence flags were true.
			if (!this.title.equals(that.title))
				return false;
		}

		boolean this_present_imgUrl = isSetImgUrl();
		boolean that_present_imgUrl = that.isSetImgUrl();
		if ((this_present_imgUrl) || (that_present_imgUrl)) {
			if ((!this_present_imgUrl) || (!that_present_imgUrl))
				return false;
			if (!this.imgUrl.equals(that.imgUrl))
				return false;
		}

		boolean this_present_sourceName = isSetSourceName();
		boolean that_present_sourceName = that.isSetSourceName();
		if ((this_present_sourceName) || (that_present_sourceName)) {
			if ((!this_present_sourceName) || (!that_present_sourceName))
				return false;
			if (!this.sourceName.equals(that.sourceName))
				return false;
		}

		boolean this_present_sourceUrl = isSetSourceUrl();
		boolean that_present_sourceUrl = that.isSetSourceUrl();
		if ((this_present_sourceUrl) || (that_present_sourceUrl)) {
			if ((!this_present_sourceUrl) || (!that_present_sourceUrl))
				return false;
			if (!this.sourceUrl.equals(that.sourceUrl))
				return false;
		}

		// Unlike compareFields, these lines compare the stored values without looking at the
		// slots.
		if (this.commentNum != that.commentNum)
			return false;
		if (this.pubTime != that.pubTime)
			return false;
		if (this.collection != that.collection)
			return false;
		if (this.channelId != that.channelId)
			return false;
		if (this.isHot != that.isHot)
			return false;
		if (this.type != that.type)
			return false;
		if (this.expertsUserId != that.expertsUserId)
			return false;
		boolean this_present_expertsUserName = isSetExpertsUserName();
		boolean that_present_expertsUserName = that.isSetExpertsUserName();
		if ((this_present_expertsUserName) || (that_present_expertsUserName)) {
			if ((!this_present_expertsUserName)
					|| (!that_present_expertsUserName))
				return false;
			if (!this.expertsUserName.equals(that.expertsUserName))
				return false;
		}
		boolean this_present_summary = isSetSummary();
		boolean that_present_summary = that.isSetSummary();
		if ((this_present_summary) || (that_present_summary)) {
			if ((!this_present_summary) || (!that_present_summary))
				return false;
			if (!this.summary.equals(that.summary))
				return false;
		}
		return true;
	}

	/**
	 * When the runtime classes differ, orders by class name. Otherwise it goes field by field in
	 * id order: presence is compared first with Boolean.compareTo, where false sorts before true,
	 * and values are compared through e.a only if both sides are present. The first nonzero result
	 * is returned. Example: ids match, this has title null and other has "A";
	 * FALSE.compareTo(TRUE) gives -1, so this sorts first.
	 */
	public int compareFields(News other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetId()).compareTo(
				Boolean.valueOf(other.isSetId()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		// Values are compared only when both sides are present. When both are unset, the field
		// counts as a tie even if the stored values differ.
		if (isSetId()) {
			lastComparison = org.apache.a.e.a(this.id,
					other.id);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTitle()).compareTo(
				Boolean.valueOf(other.isSetTitle()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTitle()) {
			lastComparison = org.apache.a.e.a(this.title,
					other.title);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetImgUrl()).compareTo(
				Boolean.valueOf(other.isSetImgUrl()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetImgUrl()) {
			lastComparison = org.apache.a.e.a(this.imgUrl,
					other.imgUrl);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSourceName())
				.compareTo(Boolean.valueOf(other.isSetSourceName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSourceName()) {
			lastComparison = org.apache.a.e.a(this.sourceName,
					other.sourceName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSourceUrl()).compareTo(
				Boolean.valueOf(other.isSetSourceUrl()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSourceUrl()) {
			lastComparison = org.apache.a.e.a(this.sourceUrl,
					other.sourceUrl);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// From here on, presence comes from the bitfield slots. Two objects with equal commentNum
		// can still differ at this step when only one has slot 1 marked.
		lastComparison = Boolean.valueOf(isSetCommentNum()).compareTo(
				Boolean.valueOf(other.isSetCommentNum()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCommentNum()) {
			lastComparison = org.apache.a.e.a(this.commentNum,
					other.commentNum);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPubTime()).compareTo(
				Boolean.valueOf(other.isSetPubTime()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPubTime()) {
			lastComparison = org.apache.a.e.a(this.pubTime,
					other.pubTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCollection()).compareTo(
				Boolean.valueOf(other.isSetCollection()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCollection()) {
			lastComparison = org.apache.a.e.a(this.collection,
					other.collection);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetChannelId()).compareTo(
				Boolean.valueOf(other.isSetChannelId()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetChannelId()) {
			lastComparison = org.apache.a.e.a(
					this.channelId, other.channelId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetIsHot()).compareTo(
				Boolean.valueOf(other.isSetIsHot()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIsHot()) {
			lastComparison = org.apache.a.e.a(this.isHot,
					other.isHot);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetType()).compareTo(
				Boolean.valueOf(other.isSetType()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetType()) {
			lastComparison = org
					.apache.a.e.a(this.type, other.type);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetExpertsUserId())
				.compareTo(Boolean.valueOf(other.isSetExpertsUserId()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetExpertsUserId()) {
			lastComparison = org.apache.a.e.a(
					this.expertsUserId, other.expertsUserId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetExpertsUserName()).compareTo(
				Boolean.valueOf(other.isSetExpertsUserName()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetExpertsUserName()) {
			lastComparison = org.apache.a.e.a(
					this.expertsUserName, other.expertsUserName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetSummary()).compareTo(
				Boolean.valueOf(other.isSetSummary()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetSummary()) {
			lastComparison = org.apache.a.e.a(
					this.summary, other.summary);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * Every instance gets the same value, which stays consistent with equals because no field
	 * feeds it.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Prints every field in id order whether or not it is present. Null references print as null,
	 * and imgUrl uses the list's own toString, for example News(id:0, title:null, imgUrl:[a, b],
	 * ...).
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("News(");

		sb.append("id:");
		sb.append(this.id);
		sb.append(", ");
		sb.append("title:");
		if (this.title == null) {
			sb.append("null");
		} else {
			sb.append(this.title);
		}
		sb.append(", ");
		sb.append("imgUrl:");
		if (this.imgUrl == null) {
			sb.append("null");
		} else {
			sb.append(this.imgUrl);
		}
		sb.append(", ");
		sb.append("sourceName:");
		if (this.sourceName == null) {
			sb.append("null");
		} else {
			sb.append(this.sourceName);
		}
		sb.append(", ");
		sb.append("sourceUrl:");
		if (this.sourceUrl == null) {
			sb.append("null");
		} else {
			sb.append(this.sourceUrl);
		}
		sb.append(", ");
		sb.append("commentNum:");
		sb.append(this.commentNum);
		sb.append(", ");
		sb.append("pubTime:");
		sb.append(this.pubTime);
		sb.append(", ");
		sb.append("collection:");
		sb.append(this.collection);
		sb.append(", ");
		sb.append("channelId:");
		sb.append(this.channelId);
		sb.append(", ");
		sb.append("isHot:");
		sb.append(this.isHot);
		sb.append(", ");
		sb.append("type:");
		sb.append(this.type);
		sb.append(", ");
		sb.append("expertsUserId:");
		sb.append(this.expertsUserId);
		sb.append(", ");
		sb.append("expertsUserName:");
		if (this.expertsUserName == null) {
			sb.append("null");
		} else {
			sb.append(this.expertsUserName);
		}
		sb.append(", ");
		sb.append("summary:");
		if (this.summary == null) {
			sb.append("null");
		} else {
			sb.append(this.summary);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Makes no checks, so no field is required. StandardScheme calls it after reading a struct and
	 * before writing one.
	 */
	public void validate() {

	}

	/**
	 * Makes a new StandardScheme on every call to b(), so no scheme state is shared between reads
	 * or writes.
	 */
	private static class StandardSchemeFactory implements
			org.apache.a.c.b {
		public News.StandardScheme getScheme() {
			return new News.StandardScheme();
		}

		@Override
		public org.apache.a.c.a_2 b() {
			return getScheme();
		}
	}

	private static class StandardScheme extends
			org.apache.a.c.c<News> {

		/**
		 * Reads headers from iprot.j() until one whose b is 0 and dispatches on schemeField.c,
		 * whose cases 1 to 14 match the descriptor ids. A case assigns its field and marks it
		 * present only when schemeField.b equals the code in that field's descriptor. Otherwise
		 * the stream and the received code go to b.i.a and the field is left unchanged. Fields may
		 * arrive in any order, and a repeated id overwrites the earlier value.
		 */
		@Override
		public void a(org.apache.a.b.g iprot,
				News struct) throws org.apache.a.f {
			// The calls run in this order: h before the loop, then j and k once for each header
			// that is not the stop value, then i, then validate.
			iprot.h();
			while (true) {
				org.apache.a.b.c schemeField = iprot
						.j();
				// The stop header is checked before the switch, so no k() call follows it.
				if (schemeField.b == 0) {
					break;
				}
				switch (schemeField.c) {
				case 1:
					if (schemeField.b == 10) {
						struct.id = iprot.v();
						struct.setIdIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 2:
					// setTitleIsSet(true) changes nothing here; the assignment is what made title
					// present.
					if (schemeField.b == 11) {
						struct.title = iprot.x();
						struct.setTitleIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 3:
					// The header from iprot.n() supplies list.b, which sizes the new ArrayList and
					// bounds the loop; iprot.o() follows the last string. A count of 0 gives an
					// empty, non-null list, so isSetImgUrl becomes true.
					if (schemeField.b == 15) {
						org.apache.a.b.d list = iprot
								.n();
						struct.imgUrl = new ArrayList<String>(
								list.b);
						for (int i = 0; i < list.b; i++) {
							String elem;
							elem = iprot.x();
							struct.imgUrl.add(elem);
						}
						iprot.o();
						struct.setImgUrlIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 4:
					if (schemeField.b == 11) {
						struct.sourceName = iprot.x();
						struct.setSourceNameIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 5:
					if (schemeField.b == 11) {
						struct.sourceUrl = iprot.x();
						struct.setSourceUrlIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 6:
					if (schemeField.b == 8) {
						struct.commentNum = iprot.u();
						struct.setCommentNumIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 7:
					if (schemeField.b == 10) {
						struct.pubTime = iprot.v();
						struct.setPubTimeIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 8:
					if (schemeField.b == 2) {
						struct.collection = iprot.r();
						struct.setCollectionIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 9:
					if (schemeField.b == 10) {
						struct.channelId = iprot.v();
						struct.setChannelIdIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 10:
					if (schemeField.b == 2) {
						struct.isHot = iprot.r();
						struct.setIsHotIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 11:
					if (schemeField.b == 8) {
						struct.type = iprot.u();
						struct.setTypeIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 12:
					if (schemeField.b == 8) {
						struct.expertsUserId = iprot.u();
						struct.setExpertsUserIdIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 13:
					if (schemeField.b == 11) {
						struct.expertsUserName = iprot.x();
						struct.setExpertsUserNameIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 14:
					if (schemeField.b == 11) {
						struct.summary = iprot.x();
						struct.setSummaryIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				// Ids outside 1 to 14 assign nothing; the stream and the received code are passed
				// to b.i.a.
				default:
					org.apache.a.b.i.a(iprot,
							schemeField.b);
				}
				iprot.k();
			}
			iprot.i();
			// validate runs only after the whole struct has been read, so it sees the final field
			// values.
			struct.validate();
		}

		/**
		 * Writes id and the seven other primitives every time, each between oprot.a(descriptor)
		 * and oprot.c(), but writes reference fields only when they are non-null. So after a round
		 * trip through this scheme the reader marks every primitive present, including those the
		 * sender never set, while null strings and lists stay absent.
		 */
		@Override
		public void b(org.apache.a.b.g oprot,
				News struct) throws org.apache.a.f {
			struct.validate();

			oprot.a(News.STRUCT_DESC);
			oprot.a(News.ID_FIELD_DESC);
			oprot.a(struct.id);
			oprot.c();
			if (struct.title != null) {
				oprot.a(News.TITLE_FIELD_DESC);
				oprot.a(struct.title);
				oprot.c();
			}
			if (struct.imgUrl != null) {
				oprot.a(News.IMG_URL_FIELD_DESC);
				// The list header carries element code 11 and the size; each string follows in
				// iteration order, and oprot.e() closes the list.
				oprot.a(new org.apache.a.b.d((byte) 11, struct.imgUrl
						.size()));
				for (String item : struct.imgUrl) {
					oprot.a(item);
				}
				oprot.e();
				oprot.c();
			}
			if (struct.sourceName != null) {
				oprot.a(News.SOURCE_NAME_FIELD_DESC);
				oprot.a(struct.sourceName);
				oprot.c();
			}
			if (struct.sourceUrl != null) {
				oprot.a(News.SOURCE_URL_FIELD_DESC);
				oprot.a(struct.sourceUrl);
				oprot.c();
			}
			oprot.a(News.COMMENT_NUM_FIELD_DESC);
			oprot.a(struct.commentNum);
			oprot.c();
			oprot.a(News.PUB_TIME_FIELD_DESC);
			oprot.a(struct.pubTime);
			oprot.c();
			oprot.a(News.COLLECTION_FIELD_DESC);
			oprot.a(struct.collection);
			oprot.c();
			oprot.a(News.CHANNEL_ID_FIELD_DESC);
			oprot.a(struct.channelId);
			oprot.c();
			oprot.a(News.IS_HOT_FIELD_DESC);
			oprot.a(struct.isHot);
			oprot.c();
			oprot.a(News.TYPE_FIELD_DESC);
			oprot.a(struct.type);
			oprot.c();
			oprot.a(News.EXPERTS_USER_ID_FIELD_DESC);
			oprot.a(struct.expertsUserId);
			oprot.c();
			if (struct.expertsUserName != null) {
				oprot.a(News.EXPERTS_USER_NAME_FIELD_DESC);
				oprot.a(struct.expertsUserName);
				oprot.c();
			}
			if (struct.summary != null) {
				oprot.a(News.SUMMARY_FIELD_DESC);
				oprot.a(struct.summary);
				oprot.c();
			}
			oprot.d();
			oprot.b();
		}

	}

	/**
	 * Like StandardSchemeFactory, returns a new TupleScheme on every call.
	 */
	private static class TupleSchemeFactory implements
			org.apache.a.c.b {
		public News.TupleScheme getScheme() {
			return new News.TupleScheme();
		}

		@Override
		public org.apache.a.c.a_2 b() {
			return getScheme();
		}
	}

	private static class TupleScheme extends
			org.apache.a.c.d {

		/**
		 * Casts prot to b.l, so a stream of another class throws ClassCastException. Writes a
		 * 14-bit mask in which bit i is set when the field with id i+1 is present, then the
		 * present values in the same order with no ids or codes. Example: with only id and title
		 * set, bits 0 and 1 are set and the output is the mask, then id, then title.
		 */
		public void writeValues(org.apache.a.b.g prot,
				News struct) throws org.apache.a.f {
			org.apache.a.b.l oprot = (org.apache.a.b.l) prot;
			BitSet optionals = new BitSet();
			if (struct.isSetId()) {
				optionals.set(0);
			}
			if (struct.isSetTitle()) {
				optionals.set(1);
			}
			if (struct.isSetImgUrl()) {
				optionals.set(2);
			}
			if (struct.isSetSourceName()) {
				optionals.set(3);
			}
			if (struct.isSetSourceUrl()) {
				optionals.set(4);
			}
			if (struct.isSetCommentNum()) {
				optionals.set(5);
			}
			if (struct.isSetPubTime()) {
				optionals.set(6);
			}
			if (struct.isSetCollection()) {
				optionals.set(7);
			}
			if (struct.isSetChannelId()) {
				optionals.set(8);
			}
			if (struct.isSetIsHot()) {
				optionals.set(9);
			}
			if (struct.isSetType()) {
				optionals.set(10);
			}
			if (struct.isSetExpertsUserId()) {
				optionals.set(11);
			}
			if (struct.isSetExpertsUserName()) {
				optionals.set(12);
			}
			if (struct.isSetSummary()) {
				optionals.set(13);
			}
			// The width 14 must equal the one readValues passes to iprot.b, and the bit order must
			// match its checks, because nothing else tells the reader which value comes next.
			oprot.a(optionals, 14);
			if (struct.isSetId()) {
				oprot.a(struct.id);
			}
			if (struct.isSetTitle()) {
				oprot.a(struct.title);
			}
			if (struct.isSetImgUrl()) {
				// Only the element count comes before the strings, with no element code, so
				// readValues supplies code 11 itself.
				oprot.a(struct.imgUrl.size());
				for (String item : struct.imgUrl) {
					oprot.a(item);
				}
			}
			if (struct.isSetSourceName()) {
				oprot.a(struct.sourceName);
			}
			if (struct.isSetSourceUrl()) {
				oprot.a(struct.sourceUrl);
			}
			if (struct.isSetCommentNum()) {
				oprot.a(struct.commentNum);
			}
			if (struct.isSetPubTime()) {
				oprot.a(struct.pubTime);
			}
			if (struct.isSetCollection()) {
				oprot.a(struct.collection);
			}
			if (struct.isSetChannelId()) {
				oprot.a(struct.channelId);
			}
			if (struct.isSetIsHot()) {
				oprot.a(struct.isHot);
			}
			if (struct.isSetType()) {
				oprot.a(struct.type);
			}
			if (struct.isSetExpertsUserId()) {
				oprot.a(struct.expertsUserId);
			}
			if (struct.isSetExpertsUserName()) {
				oprot.a(struct.expertsUserName);
			}
			if (struct.isSetSummary()) {
				oprot.a(struct.summary);
			}
		}

		// read entry point of the scheme
		@Override
		public void a(org.apache.a.b.g prot, org.apache.a.d_2 struct) throws org.apache.a.f {
			// Casts the generic struct to News, so anything else throws ClassCastException.
			readValues(prot, (News) struct);
		}

		/**
		 * Reads the 14-bit mask, then, for each set bit, reads the value in the writer's order and
		 * marks the field present. Fields whose bits are clear keep their earlier values. The
		 * values carry no ids, so a writer using a different order would have its values assigned
		 * to the wrong fields.
		 */
		public void readValues(org.apache.a.b.g prot,
				News struct) throws org.apache.a.f {
			org.apache.a.b.l iprot = (org.apache.a.b.l) prot;
			// Unlike the standard reader, this path calls no validate and reads no end markers.
			BitSet incoming = iprot.b(14);
			if (incoming.get(0)) {
				struct.id = iprot.v();
				struct.setIdIsSet(true);
			}
			if (incoming.get(1)) {
				struct.title = iprot.x();
				struct.setTitleIsSet(true);
			}
			if (incoming.get(2)) {
				// The count comes from iprot.u(), the same call used for int fields, matching the
				// int the writer sends through oprot.a(size); list.b bounds the loop.
				org.apache.a.b.d list = new org.apache.a.b.d(
						(byte) 11, iprot.u());
				struct.imgUrl = new ArrayList<String>(list.b);
				for (int i = 0; i < list.b; i++) {
					String elem;
					elem = iprot.x();
					struct.imgUrl.add(elem);
				}
				struct.setImgUrlIsSet(true);
			}
			if (incoming.get(3)) {
				struct.sourceName = iprot.x();
				struct.setSourceNameIsSet(true);
			}
			if (incoming.get(4)) {
				struct.sourceUrl = iprot.x();
				struct.setSourceUrlIsSet(true);
			}
			if (incoming.get(5)) {
				struct.commentNum = iprot.u();
				struct.setCommentNumIsSet(true);
			}
			if (incoming.get(6)) {
				struct.pubTime = iprot.v();
				struct.setPubTimeIsSet(true);
			}
			if (incoming.get(7)) {
				struct.collection = iprot.r();
				struct.setCollectionIsSet(true);
			}
			if (incoming.get(8)) {
				struct.channelId = iprot.v();
				struct.setChannelIdIsSet(true);
			}
			if (incoming.get(9)) {
				struct.isHot = iprot.r();
				struct.setIsHotIsSet(true);
			}
			if (incoming.get(10)) {
				struct.type = iprot.u();
				struct.setTypeIsSet(true);
			}
			if (incoming.get(11)) {
				struct.expertsUserId = iprot.u();
				struct.setExpertsUserIdIsSet(true);
			}
			if (incoming.get(12)) {
				struct.expertsUserName = iprot.x();
				struct.setExpertsUserNameIsSet(true);
			}
			if (incoming.get(13)) {
				struct.summary = iprot.x();
				struct.setSummaryIsSet(true);
			}
		}

		// write entry point of the scheme
		@Override
		public void b(org.apache.a.b.g prot, org.apache.a.d_2 struct) throws org.apache.a.f {
			// Casts to News before delegating, so a struct of another type throws
			// ClassCastException.
			writeValues(prot, (News) struct);
		}
	}

	/**
	 * Each constant carries the id used by the descriptors and by the switch in StandardScheme.a,
	 * plus the name used in metaDataMap. The declaration order matches the bit that each field
	 * takes in TupleScheme.
	 */
	public static enum _Fields {
		ID((short) 1, "id"), TITLE((short) 2, "title"), IMG_URL((short) 3, "imgUrl"), SOURCE_NAME(
				(short) 4, "sourceName"), SOURCE_URL((short) 5, "sourceUrl"), COMMENT_NUM(
				(short) 6, "commentNum"), PUB_TIME((short) 7, "pubTime"), COLLECTION(
				(short) 8, "collection"), CHANNEL_ID((short) 9, "channelId"), IS_HOT(
				(short) 10, "isHot"), TYPE((short) 11, "type"), EXPERTS_USER_ID(
				(short) 12, "expertsUserId"), EXPERTS_USER_NAME((short) 13,
				"expertsUserName"), SUMMARY((short) 14, "summary");

		/**
		 * Declared before the static block, so the map already exists when the block fills it; the
		 * enum constants themselves are created before both. A duplicate field name would
		 * overwrite the earlier entry.
		 */
		private static final Map<String, News._Fields> byName = new HashMap<String, News._Fields>();
		private final short _thriftId;
		private final String _fieldName;

		public String getFieldName() {
			return this._fieldName;
		}

		static {
			// Runs once, when the enum is initialized, and maps each getFieldName() result to its
			// constant.
			for (News._Fields field : EnumSet
					.allOf(News._Fields.class))
				byName.put(field.getFieldName(), field);
		}

		private _Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}
	}
}
