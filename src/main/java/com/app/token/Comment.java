/*
 * Holds one comment record of nine public fields and converts it to and from a protocol stream
 * through two encodings. Reading and writing go through a and b, which look up a scheme factory in
 * SCHEMES by the class the protocol reports, so each protocol gets either the standard scheme or
 * the tuple scheme. The standard scheme frames each field with the name, byte code and number from
 * the *_FIELD_DESC constants. The tuple scheme writes a nine-bit presence set followed by only the
 * present values. Both rely on shared presence state: the six numeric fields keep flags in
 * __isset_bitfield, and the three strings count as present when non-null.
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

public class Comment implements Serializable, Cloneable,
		Comparable, d_2<Comment, Comment._Fields> {
	/**
	 * Each descriptor pairs a field name with a byte code and a field number. The standard writer
	 * emits these headers, and its reader checks incoming headers against the same byte and
	 * number, so changing either one changes what is written and accepted.
	 */
	private final static org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k(
			"Comment");
	private final static org.apache.a.b.c ID_FIELD_DESC = new org.apache.a.b.c(
			"id", (byte) 10, (short) 1);
	private final static org.apache.a.b.c USER_NAME_FIELD_DESC = new org.apache.a.b.c(
			"userName", (byte) 11, (short) 2);
	private final static org.apache.a.b.c USER_ID_FIELD_DESC = new org.apache.a.b.c(
			"userId", (byte) 10, (short) 3);
	private final static org.apache.a.b.c HEAD_IMG_URL_FIELD_DESC = new org.apache.a.b.c(
			"headImgUrl", (byte) 11, (short) 4);
	private final static org.apache.a.b.c CONTENT_FIELD_DESC = new org.apache.a.b.c(
			"content", (byte) 11, (short) 5);
	private final static org.apache.a.b.c PUB_TIME_FIELD_DESC = new org.apache.a.b.c(
			"pubTime", (byte) 10, (short) 6);
	private final static org.apache.a.b.c TOP_NUM_FIELD_DESC = new org.apache.a.b.c(
			"topNum", (byte) 8, (short) 7);
	private final static org.apache.a.b.c STEP_NUM_FIELD_DESC = new org.apache.a.b.c(
			"stepNum", (byte) 8, (short) 8);
	private final static org.apache.a.b.c TOP_STEP_FIELD_DESC = new org.apache.a.b.c(
			"topStep", (byte) 8, (short) 9);
	/**
	 * Filled once in the static block below with one factory per scheme base class. If a protocol
	 * reports a class that is not a key, get returns null and the read or write fails with
	 * NullPointerException.
	 */
	private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> SCHEMES = new HashMap<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b>();
	/**
	 * Numeric fields are plain primitives, so an unset one still holds 0; whether it was assigned
	 * is tracked separately in __isset_bitfield.
	 */
	public long id;
	/**
	 * String fields have no presence bit: null means unset, and that is what isSetUserName and
	 * both schemes test.
	 */
	public String userName;
	public long userId;
	public String headImgUrl;
	public String content;
	public long pubTime;
	public int topNum;
	public int stepNum;
	public int topStep;
	/**
	 * Bit 0 is id, 1 userId, 2 pubTime, 3 topNum, 4 stepNum and 5 topStep, following the
	 * declaration order of the numeric fields; the six flags fit in one byte.
	 */
	private byte __isset_bitfield = 0;

	// reads this struct through the scheme registered for the protocol
	@Override
    public void a(org.apache.a.b.g iprot) throws org.apache.a.f {
		// The scheme reads straight into this object, and no reader clears fields first, so fields
		// absent from the input keep whatever values and flags they already had.
		SCHEMES.get(iprot.A()).b().a(iprot, this);
	}

	// writes this struct through the scheme registered for the protocol
	@Override
	public void b(org.apache.a.b.g oprot) throws org.apache.a.f {
		SCHEMES.get(oprot.A()).b().b(oprot, this);
	}

	/**
	 * Each constant's number matches the short field number in its *_FIELD_DESC constant and the
	 * case label in the standard reader.
	 */
	public enum _Fields {
		ID((short) 1, "id"), USER_NAME((short) 2, "userName"), USER_ID(
				(short) 3, "userId"), HEAD_IMG_URL((short) 4, "headImgUrl"), CONTENT(
				(short) 5, "content"), PUB_TIME((short) 6, "pubTime"), TOP_NUM(
				(short) 7, "topNum"), STEP_NUM((short) 8, "stepNum"), TOP_STEP(
				(short) 9, "topStep");

		/**
		 * Maps each field name to its constant; it is filled in the static block that follows,
		 * once all constants exist.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		private final short _thriftId;
		private final String _fieldName;

		_Fields(short thriftId, String fieldName) {
			this._thriftId = thriftId;
			this._fieldName = fieldName;
		}

        public String getFieldName() {
			return _fieldName;
		}
	}

	public static final Map<_Fields, org.apache.a.a.a_2> metaDataMap;

	static {
		// The two keys are the base classes that CommentStandardScheme and CommentTupleScheme
		// extend, which is how a protocol's reported class selects one of them.
		SCHEMES.put(org.apache.a.c.c.class, new CommentStandardSchemeFactory());
		SCHEMES.put(org.apache.a.c.d.class, new CommentTupleSchemeFactory());
		// Each entry carries the field name, the byte 3 and a nested b holding the same type byte
		// as the field's *_FIELD_DESC; the finished map is wrapped read-only and passed to a_2.a
		// together with Comment.class.
		Map<_Fields, org.apache.a.a.a_2> tmpMap = new EnumMap<_Fields, org.apache.a.a.a_2>(
				_Fields.class);
		tmpMap.put(_Fields.ID, new org.apache.a.a.a_2("id",
				(byte) 3, new org.apache.a.a.b((byte) 10)));
		tmpMap.put(_Fields.USER_NAME, new org.apache.a.a.a_2(
				"userName", (byte) 3, new org.apache.a.a.b((byte) 11)));
		tmpMap.put(_Fields.USER_ID, new org.apache.a.a.a_2("userId",
				(byte) 3, new org.apache.a.a.b((byte) 10)));
		tmpMap.put(_Fields.HEAD_IMG_URL, new org.apache.a.a.a_2(
				"headImgUrl", (byte) 3, new org.apache.a.a.b((byte) 11)));
		tmpMap.put(_Fields.CONTENT, new org.apache.a.a.a_2("content",
				(byte) 3, new org.apache.a.a.b((byte) 11)));
		tmpMap.put(_Fields.PUB_TIME, new org.apache.a.a.a_2("pubTime",
				(byte) 3, new org.apache.a.a.b((byte) 10)));
		tmpMap.put(_Fields.TOP_NUM, new org.apache.a.a.a_2("topNum",
				(byte) 3, new org.apache.a.a.b((byte) 8)));
		tmpMap.put(_Fields.STEP_NUM, new org.apache.a.a.a_2("stepNum",
				(byte) 3, new org.apache.a.a.b((byte) 8)));
		tmpMap.put(_Fields.TOP_STEP, new org.apache.a.a.a_2("topStep",
				(byte) 3, new org.apache.a.a.b((byte) 8)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		org.apache.a.a.a_2.a(Comment.class, metaDataMap);
	}

	/**
	 * Flips bit 0 through a_2.a and stores the returned byte; the id value itself is untouched, so
	 * clearing the flag leaves id holding its old number.
	 */
	public void setIdIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(this.__isset_bitfield,
				0, value);
	}

	/** Returns true if field id is set (has been assigned a value) and false otherwise */
	public boolean isSetId() {
		return org.apache.a.a_2
				.a(this.__isset_bitfield, 0);
	}

	/**
	 * Uses bit 3; each of the six flag setters must keep a distinct index, or two fields would
	 * share one flag.
	 */
	public void setTopNumIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(this.__isset_bitfield,
				3, value);
	}

	/** Returns true if field topNum is set (has been assigned a value) and false otherwise */
	public boolean isSetTopNum() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				3);
	}

	public void setStepNumIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(this.__isset_bitfield,
				4, value);
	}

	/** Returns true if field stepNum is set (has been assigned a value) and false otherwise */
	public boolean isSetStepNum() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				4);
	}

	public void setTopStepIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(this.__isset_bitfield,
				5, value);
	}

	/** Returns true if field topStep is set (has been assigned a value) and false otherwise */
	public boolean isSetTopStep() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				5);
	}

	/**
	 * Only false has an effect, and it nulls userName. Passing true does nothing, so the field
	 * becomes set only by assigning a non-null string first, as both readers do.
	 */
	public void setUserNameIsSet(boolean value) {
		if (!value) {
			this.userName = null;
		}
	}

	/** Returns true if field userName is set (has been assigned a value) and false otherwise */
	public boolean isSetUserName() {
		return this.userName != null;
	}

	/**
	 * Uses bit 1, so bit indexes do not follow field numbers (userId is field 3).
	 */
	public void setUserIdIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(this.__isset_bitfield,
				1, value);
	}

	/** Returns true if field userId is set (has been assigned a value) and false otherwise */
	public boolean isSetUserId() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				1);
	}

	public void setHeadImgUrlIsSet(boolean value) {
		if (!value) {
			this.headImgUrl = null;
		}
	}

	/** Returns true if field headImgUrl is set (has been assigned a value) and false otherwise */
	public boolean isSetHeadImgUrl() {
		return this.headImgUrl != null;
	}

	public void setContentIsSet(boolean value) {
		if (!value) {
			this.content = null;
		}
	}

	/** Returns true if field content is set (has been assigned a value) and false otherwise */
	public boolean isSetContent() {
		return this.content != null;
	}

	/**
	 * Uses bit 2 although pubTime is field 6; bit indexes follow the numeric fields' declaration
	 * order.
	 */
	public void setPubTimeIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(this.__isset_bitfield,
				2, value);
	}

	/** Returns true if field pubTime is set (has been assigned a value) and false otherwise */
	public boolean isSetPubTime() {
		return org.apache.a.a_2.a(this.__isset_bitfield,
				2);
	}

	/**
	 * Delegates to deepEquals for any Comment, including subclasses; null and other types give
	 * false.
	 */
	@Override
    public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof Comment)
			return this.deepEquals((Comment) that);
		return false;
	}

	/**
	 * Primitive fields are compared by value alone, ignoring their presence bits, so an unset id
	 * of 0 equals a set id of 0; strings must be both null or both equal.
	 */
	public boolean deepEquals(Comment that) {
		if (that == null)
			return false;
		if (this.id != that.id)
			return false;

		boolean this_present_userName = true && this.isSetUserName();
		boolean that_present_userName = true && that.isSetUserName();
		// This branch runs when at least one side has userName. It fails unless both do, which
		// also keeps the equals call below from receiving null.
		if (this_present_userName || that_present_userName) {
			if (!(this_present_userName && that_present_userName))
				return false;
			if (!this.userName.equals(that.userName))
				return false;
		}

		if (this.userId != that.userId)
			return false;

		boolean this_present_headImgUrl = true && this.isSetHeadImgUrl();
		boolean that_present_headImgUrl = true && that.isSetHeadImgUrl();
		if (this_present_headImgUrl || that_present_headImgUrl) {
			if (!(this_present_headImgUrl && that_present_headImgUrl))
				return false;
			if (!this.headImgUrl.equals(that.headImgUrl))
				return false;
		}

		boolean this_present_content = true && this.isSetContent();
		boolean that_present_content = true && that.isSetContent();
		if (this_present_content || that_present_content) {
			if (!(this_present_content && that_present_content))
				return false;
			if (!this.content.equals(that.content))
				return false;
		}

		if (this.pubTime != that.pubTime)
			return false;

		if (this.topNum != that.topNum)
			return false;

		if (this.stepNum != that.stepNum)
			return false;

		if (this.topStep != that.topStep)
			return false;

		return true;
	}

	// orders by class name first, then field by field: set-ness, then value
	public int compareFields(Comment other) {
		// Objects of different runtime classes, such as a subclass, are ordered by class name
		// before any field is examined. other must not be null, because other.getClass() would
		// throw NullPointerException.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		// An unset field sorts before a set one because Boolean false compares below true. For
		// example, unset id against set id gives a negative result; values are compared only when
		// both sides are set.
		int lastComparison = Boolean.valueOf(isSetId()).compareTo(
				Boolean.valueOf(other.isSetId()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetId()) {
			lastComparison = org.apache.a.e.a(this.id, other.id);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetUserName()).compareTo(
				Boolean.valueOf(other.isSetUserName()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetUserName()) {
			lastComparison = org.apache.a.e.a(this.userName, other.userName);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetUserId()).compareTo(
				Boolean.valueOf(other.isSetUserId()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetUserId()) {
			lastComparison = org.apache.a.e.a(this.userId, other.userId);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetHeadImgUrl()).compareTo(
				Boolean.valueOf(other.isSetHeadImgUrl()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetHeadImgUrl()) {
			lastComparison = org.apache.a.e.a(this.headImgUrl, other.headImgUrl);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetContent()).compareTo(
				Boolean.valueOf(other.isSetContent()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetContent()) {
			lastComparison = org.apache.a.e.a(this.content, other.content);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPubTime()).compareTo(
				Boolean.valueOf(other.isSetPubTime()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetPubTime()) {
			lastComparison = org.apache.a.e.a(this.pubTime, other.pubTime);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTopNum()).compareTo(
				Boolean.valueOf(other.isSetTopNum()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetTopNum()) {
			lastComparison = org.apache.a.e.a(this.topNum, other.topNum);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetStepNum()).compareTo(
				Boolean.valueOf(other.isSetStepNum()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetStepNum()) {
			lastComparison = org.apache.a.e.a(this.stepNum, other.stepNum);
			if (lastComparison != 0)
				return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetTopStep()).compareTo(
				Boolean.valueOf(other.isSetTopStep()));
		if (lastComparison != 0)
			return lastComparison;
		if (isSetTopStep()) {
			lastComparison = org.apache.a.e.a(this.topStep, other.topStep);
			if (lastComparison != 0)
				return lastComparison;
		}
		return 0;
	}

	/**
	 * The cast is unchecked, so a non-Comment argument throws ClassCastException.
	 */
	@Override
	public int compareTo(Object other) {
		return compareFields((Comment) other);
	}

	/**
	 * A constant 0 stays consistent with deepEquals whatever the fields hold, but every instance
	 * gets the same hash, so hash-based collections must call equals on each entry during a
	 * lookup.
	 */
	@Override
    public int hashCode() {
		return 0;
	}

	/**
	 * Called after every standard read and before every standard write; the empty body lets any
	 * field combination through.
	 */
	public void validate() {
	}

	/**
	 * Numeric fields print their stored value even when unset, so a missing id shows as 0; unset
	 * strings print as null.
	 */
	@Override
    public String toString() {
		StringBuilder sb = new StringBuilder("Comment(");

		sb.append("id:");
		sb.append(this.id);
		sb.append(", ");
		sb.append("userName:");
		if (this.userName == null) {
			sb.append("null");
		} else {
			sb.append(this.userName);
		}
		sb.append(", ");
		sb.append("userId:");
		sb.append(this.userId);
		sb.append(", ");
		sb.append("headImgUrl:");
		if (this.headImgUrl == null) {
			sb.append("null");
		} else {
			sb.append(this.headImgUrl);
		}
		sb.append(", ");
		sb.append("content:");
		if (this.content == null) {
			sb.append("null");
		} else {
			sb.append(this.content);
		}
		sb.append(", ");
		sb.append("pubTime:");
		sb.append(this.pubTime);
		sb.append(", ");
		sb.append("topNum:");
		sb.append(this.topNum);
		sb.append(", ");
		sb.append("stepNum:");
		sb.append(this.stepNum);
		sb.append(", ");
		sb.append("topStep:");
		sb.append(this.topStep);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Each call to b() builds a new CommentStandardScheme, so a and b never share a scheme
	 * instance between calls.
	 */
	private static class CommentStandardSchemeFactory implements
			org.apache.a.c.b {
        public CommentStandardScheme createScheme() {
			return new CommentStandardScheme();
		}

		@Override
		public org.apache.a.c.a_2 b() {
			return createScheme();
		}
	}

	private static class CommentStandardScheme extends
			org.apache.a.c.c<Comment> {
		// reads fields until the stop marker; type codes match the *_FIELD_DESC constants
		@Override
        public void a(org.apache.a.b.g iprot, Comment struct)
				throws org.apache.a.f {
			org.apache.a.b.c schemeField;
			iprot.h();
			while (true) {
				schemeField = iprot.j();
				// A header whose b is 0 ends the field list. Every other header is dispatched on
				// its field number c, and iprot.k() is called after each one before the next
				// header is read.
				if (schemeField.b == 0) {
					break;
				}
				// A known number with a mismatched b, and any unknown number, is passed with that
				// b to i.a instead of being stored, so the field keeps its previous value.
				switch (schemeField.c) {
				case 1: // ID
					if (schemeField.b == 10) {
						struct.id = iprot.v();
						struct.setIdIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 2: // USER_NAME
					if (schemeField.b == 11) {
						// Assigning the string is what makes the field set; the
						// setUserNameIsSet(true) call after it changes nothing.
						struct.userName = iprot.x();
						struct.setUserNameIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 3: // USER_ID
					if (schemeField.b == 10) {
						struct.userId = iprot.v();
						struct.setUserIdIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 4: // HEAD_IMG_URL
					if (schemeField.b == 11) {
						struct.headImgUrl = iprot.x();
						struct.setHeadImgUrlIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 5: // CONTENT
					if (schemeField.b == 11) {
						struct.content = iprot.x();
						struct.setContentIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 6: // PUB_TIME
					if (schemeField.b == 10) {
						struct.pubTime = iprot.v();
						struct.setPubTimeIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 7: // TOP_NUM
					if (schemeField.b == 8) {
						struct.topNum = iprot.u();
						struct.setTopNumIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 8: // STEP_NUM
					if (schemeField.b == 8) {
						struct.stepNum = iprot.u();
						struct.setStepNumIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				case 9: // TOP_STEP
					if (schemeField.b == 8) {
						struct.topStep = iprot.u();
						struct.setTopStepIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot,
								schemeField.b);
					}
					break;
				default:
					org.apache.a.b.i.a(iprot, schemeField.b);
				}
				iprot.k();
			}
			iprot.i();

			struct.validate();
		}

		@Override
        public void b(org.apache.a.b.g oprot, Comment struct)
				throws org.apache.a.f {
			struct.validate();

			oprot.a(STRUCT_DESC);
			// The six numeric fields are written whatever their presence bits say, so an unset one
			// goes out as 0. The three strings are skipped when null, so a reader of this output
			// sees them as unset.
			oprot.a(ID_FIELD_DESC);
			oprot.a(struct.id);
			oprot.c();
			if (struct.userName != null) {
				oprot.a(USER_NAME_FIELD_DESC);
				oprot.a(struct.userName);
				oprot.c();
			}
			oprot.a(USER_ID_FIELD_DESC);
			oprot.a(struct.userId);
			oprot.c();
			if (struct.headImgUrl != null) {
				oprot.a(HEAD_IMG_URL_FIELD_DESC);
				oprot.a(struct.headImgUrl);
				oprot.c();
			}
			if (struct.content != null) {
				oprot.a(CONTENT_FIELD_DESC);
				oprot.a(struct.content);
				oprot.c();
			}
			oprot.a(PUB_TIME_FIELD_DESC);
			oprot.a(struct.pubTime);
			oprot.c();
			oprot.a(TOP_NUM_FIELD_DESC);
			oprot.a(struct.topNum);
			oprot.c();
			oprot.a(STEP_NUM_FIELD_DESC);
			oprot.a(struct.stepNum);
			oprot.c();
			oprot.a(TOP_STEP_FIELD_DESC);
			oprot.a(struct.topStep);
			oprot.c();
			oprot.d();
			oprot.b();
		}

	}

	private static class CommentTupleSchemeFactory implements
			org.apache.a.c.b {
        public CommentTupleScheme createScheme() {
			return new CommentTupleScheme();
		}

		@Override
		public org.apache.a.c.a_2 b() {
			return createScheme();
		}
	}

	/**
	 * Unlike the standard scheme, this one writes no per-field headers, so reader and writer must
	 * agree exactly on bit order and value order.
	 */
	private static class CommentTupleScheme extends org.apache.a.c.d {

        public void write(org.apache.a.b.g prot,
				Comment struct) throws org.apache.a.f {
			// The cast requires a protocol of class l; any other protocol throws
			// ClassCastException here.
			org.apache.a.b.l oprot = (org.apache.a.b.l) prot;
			// Bit i stands for field number i + 1. For example, a Comment with only id and content
			// set gets bits 0 and 4, and then id and content are written in that order.
			BitSet optionals = new BitSet();
			if (struct.isSetId()) {
				optionals.set(0);
			}
			if (struct.isSetUserName()) {
				optionals.set(1);
			}
			if (struct.isSetUserId()) {
				optionals.set(2);
			}
			if (struct.isSetHeadImgUrl()) {
				optionals.set(3);
			}
			if (struct.isSetContent()) {
				optionals.set(4);
			}
			if (struct.isSetPubTime()) {
				optionals.set(5);
			}
			if (struct.isSetTopNum()) {
				optionals.set(6);
			}
			if (struct.isSetStepNum()) {
				optionals.set(7);
			}
			if (struct.isSetTopStep()) {
				optionals.set(8);
			}
			// 9 is the number of bits written, one per field, and the reader asks for the same
			// count.
			oprot.a(optionals, 9);
			if (struct.isSetId()) {
				oprot.a(struct.id);
			}
			if (struct.isSetUserName()) {
				oprot.a(struct.userName);
			}
			if (struct.isSetUserId()) {
				oprot.a(struct.userId);
			}
			if (struct.isSetHeadImgUrl()) {
				oprot.a(struct.headImgUrl);
			}
			if (struct.isSetContent()) {
				oprot.a(struct.content);
			}
			if (struct.isSetPubTime()) {
				oprot.a(struct.pubTime);
			}
			if (struct.isSetTopNum()) {
				oprot.a(struct.topNum);
			}
			if (struct.isSetStepNum()) {
				oprot.a(struct.stepNum);
			}
			if (struct.isSetTopStep()) {
				oprot.a(struct.topStep);
			}
		}

		// scheme entry point for reading
		@Override
		public void a(org.apache.a.b.g prot, d_2 struct)
				throws org.apache.a.f {
			read(prot, (Comment) struct);
		}

        public void read(org.apache.a.b.g prot,
				Comment struct) throws org.apache.a.f {
			org.apache.a.b.l iprot = (org.apache.a.b.l) prot;
			// Bits are checked in the writer's order and a value is read only when its bit is set,
			// so a field whose bit is clear keeps its prior value.
			BitSet incoming = iprot.b(9);
			if (incoming.get(0)) {
				struct.id = iprot.v();
				struct.setIdIsSet(true);
			}
			if (incoming.get(1)) {
				struct.userName = iprot.x();
				struct.setUserNameIsSet(true);
			}
			if (incoming.get(2)) {
				struct.userId = iprot.v();
				struct.setUserIdIsSet(true);
			}
			if (incoming.get(3)) {
				struct.headImgUrl = iprot.x();
				struct.setHeadImgUrlIsSet(true);
			}
			if (incoming.get(4)) {
				struct.content = iprot.x();
				struct.setContentIsSet(true);
			}
			if (incoming.get(5)) {
				struct.pubTime = iprot.v();
				struct.setPubTimeIsSet(true);
			}
			if (incoming.get(6)) {
				struct.topNum = iprot.u();
				struct.setTopNumIsSet(true);
			}
			if (incoming.get(7)) {
				struct.stepNum = iprot.u();
				struct.setStepNumIsSet(true);
			}
			if (incoming.get(8)) {
				struct.topStep = iprot.u();
				struct.setTopStepIsSet(true);
			}
		}

		// scheme entry point for writing
		@Override
		public void b(org.apache.a.b.g prot, d_2 struct)
				throws org.apache.a.f {
			write(prot, (Comment) struct);
		}
	}

}
