/*
 * Holds one news item's detail (text fields, source fields, counters, flags, a label list, related
 * reads and two comment lists) as a struct with public fields, and moves it to and from a protocol
 * stream in either of two encodings. Reading and writing enter through a() and b(), which pick a
 * scheme from the static schemes map by the protocol's A() class. The standard scheme tags every
 * field with its id and type code. The tuple scheme writes a 26-bit presence set, then only the
 * present values in field-id order. Primitive fields record presence in __isset_bitfield, while
 * String and List fields count as present when non-null.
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

/**
 * Comparable is implemented raw, so compareTo receives Object and casts it. d_2 is parameterized
 * with this class and its _Fields enum, and it supplies the a(...) and b(...) signatures
 * overridden below.
 */
public class NewsDetail implements Serializable, Cloneable, Comparable, d_2<NewsDetail, NewsDetail._Fields> {
  /**
   * Passed to the protocol first by the standard writer, before any field descriptor.
   */
  private static final org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k("NewsDetail");

  /**
   * Each descriptor holds a wire name, a type code and a field id. The id and name must match the
   * _Fields constant and the case label in the standard reader. In this file, code 10 is paired
   * with long fields, 11 with String, 8 with int, 2 with boolean, 4 with double and 15 with List.
   */
  private static final org.apache.a.b.c ID_FIELD_DESC = new org.apache.a.b.c("id", (byte)10, (short)1);
  private static final org.apache.a.b.c TITLE_FIELD_DESC = new org.apache.a.b.c("title", (byte)11, (short)2);
  private static final org.apache.a.b.c CONTENT_FIELD_DESC = new org.apache.a.b.c("content", (byte)11, (short)3);
  private static final org.apache.a.b.c SOURCE_NAME_FIELD_DESC = new org.apache.a.b.c("sourceName", (byte)11, (short)4);
  private static final org.apache.a.b.c SOURCE_URL_FIELD_DESC = new org.apache.a.b.c("sourceUrl", (byte)11, (short)5);
  /**
   * The wire name is spelled "souceLogo", as in _Fields and toString, even though the Java field
   * is sourceLogo; this spelling is what the standard writer sends.
   */
  private static final org.apache.a.b.c SOURCE_LOGO_FIELD_DESC = new org.apache.a.b.c("souceLogo", (byte)11, (short)6);
  private static final org.apache.a.b.c PUB_TIME_FIELD_DESC = new org.apache.a.b.c("pubTime", (byte)10, (short)7);
  /**
   * Only the container code 15 appears here; the standard writer states the element type
   * separately in the list header it builds.
   */
  private static final org.apache.a.b.c CONTENT_LABELS_FIELD_DESC = new org.apache.a.b.c("contentLabels", (byte)15, (short)8);
  private static final org.apache.a.b.c TOP_NUM_FIELD_DESC = new org.apache.a.b.c("topNum", (byte)8, (short)9);
  private static final org.apache.a.b.c STEP_NUM_FIELD_DESC = new org.apache.a.b.c("stepNum", (byte)8, (short)10);
  private static final org.apache.a.b.c TOP_STEP_FIELD_DESC = new org.apache.a.b.c("topStep", (byte)8, (short)11);
  private static final org.apache.a.b.c RELATED_READ_LIST_FIELD_DESC = new org.apache.a.b.c("relatedReadList", (byte)15, (short)12);
  private static final org.apache.a.b.c HOT_COMMENT_LIST_FIELD_DESC = new org.apache.a.b.c("hotCommentList", (byte)15, (short)13);
  private static final org.apache.a.b.c LAST_COMMENT_LIST_FIELD_DESC = new org.apache.a.b.c("lastCommentList", (byte)15, (short)14);
  private static final org.apache.a.b.c COLLECTION_FIELD_DESC = new org.apache.a.b.c("collection", (byte)2, (short)15);
  private static final org.apache.a.b.c COMMENT_NUM_FIELD_DESC = new org.apache.a.b.c("commentNum", (byte)8, (short)16);
  private static final org.apache.a.b.c INTEREST_FIELD_DESC = new org.apache.a.b.c("interest", (byte)2, (short)17);
  private static final org.apache.a.b.c UNINTEREST_FIELD_DESC = new org.apache.a.b.c("uninterest", (byte)2, (short)18);
  private static final org.apache.a.b.c TOKEN_ID_FIELD_DESC = new org.apache.a.b.c("tokenId", (byte)10, (short)19);
  private static final org.apache.a.b.c UPDATE_TIME_FIELD_DESC = new org.apache.a.b.c("updateTime", (byte)10, (short)20);
  private static final org.apache.a.b.c CHANNEL_ID_FIELD_DESC = new org.apache.a.b.c("channelId", (byte)10, (short)21);
  private static final org.apache.a.b.c SCORE_FIELD_DESC = new org.apache.a.b.c("score", (byte)4, (short)22);
  private static final org.apache.a.b.c COOPERATION_FIELD_DESC = new org.apache.a.b.c("cooperation", (byte)8, (short)23);
  private static final org.apache.a.b.c LOSE_TIME_FIELD_DESC = new org.apache.a.b.c("loseTime", (byte)10, (short)24);
  private static final org.apache.a.b.c EXPERTS_GRADE_FIELD_DESC = new org.apache.a.b.c("expertsGrade", (byte)8, (short)25);
  private static final org.apache.a.b.c CONTENT_IMG_URL_FIELD_DESC = new org.apache.a.b.c("contentImgUrl", (byte)11, (short)26);

  /**
   * Maps a scheme key class to the factory for that encoding. It is filled once in the static
   * block below and read by a() and b(). A protocol whose A() returns any other class finds null
   * here, and the following .b() call throws NullPointerException.
   */
  private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> schemes = new HashMap<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b>();
  static {
    // Each factory's b() creates a new scheme object per call, so no scheme state is shared
    // between reads or writes.
    schemes.put(org.apache.a.c.c.class, new NewsDetailStandardSchemeFactory());
    schemes.put(org.apache.a.c.d.class, new NewsDetailTupleSchemeFactory());
  }

  /**
   * Primitive field. Its presence is tracked by the flag at __ID_ISSET_ID and not by its value, so
   * id 0 can be either set or unset.
   */
  public long id;
  /**
   * Reference field. It counts as present exactly when non-null, so an empty string is present.
   */
  public String title;
  public String content;
  public String sourceName;
  public String sourceUrl;
  /**
   * Written under the wire name "souceLogo" and matched by _Fields.SOUCE_LOGO.
   */
  public String sourceLogo;
  /**
   * 发表时间
   */
  public long pubTime;
  /**
   * A null list means absent. An empty list is present and is sent with a count of 0.
   */
  public List<String> contentLabels;
  /**
   * Primitive int. This field and the other int fields declared after it each have their own flag
   * in __isset_bitfield.
   */
  public int topNum;
  public int stepNum;
  public int topStep;
  /**
   * Each element reads and writes itself through its own a(...) and b(...), called by both
   * schemes.
   */
  public List<RelatedRead> relatedReadList;
  /**
   * Holds the same element type as lastCommentList but uses a separate field id (13 versus 14), so
   * the two lists never mix on the wire.
   */
  public List<Comment> hotCommentList;
  public List<Comment> lastCommentList;
  /**
   * 是否收藏
   */
  public boolean collection;
  public int commentNum;
  /**
   * interest and uninterest are independent booleans; no code here stops both from being true
   * together.
   */
  public boolean interest;
  public boolean uninterest;
  /**
   * tokenId
   */
  public long tokenId;
  public long updateTime;
  /**
   * 频道Id
   */
  public long channelId;
  /**
   * 评分
   */
  public double score;
  /**
   * 合作关系
   */
  public int cooperation;
  /**
   * 文章失效时间
   */
  public long loseTime;
  /**
   * 专家评分
   */
  public int expertsGrade;
  /**
   * 文章图片
   */
  public String contentImgUrl;

  /**
   * The set of fields this struct contains.
   */
  public enum _Fields {
    /**
     * Constants are declared in id order 1 to 26. The tuple scheme's bit positions are these ids
     * minus one, so inserting a constant mid-list does not by itself shift the wire layout, but
     * both tuple methods must be updated along with it.
     */
    ID((short)1, "id"),
    TITLE((short)2, "title"),
    CONTENT((short)3, "content"),
    SOURCE_NAME((short)4, "sourceName"),
    SOURCE_URL((short)5, "sourceUrl"),
    /**
     * The constant name and wire name keep the "SOUCE"/"souce" spelling, unlike the Java field
     * sourceLogo.
     */
    SOUCE_LOGO((short)6, "souceLogo"),
    PUB_TIME((short)7, "pubTime"),
    CONTENT_LABELS((short)8, "contentLabels"),
    TOP_NUM((short)9, "topNum"),
    STEP_NUM((short)10, "stepNum"),
    TOP_STEP((short)11, "topStep"),
    RELATED_READ_LIST((short)12, "relatedReadList"),
    HOT_COMMENT_LIST((short)13, "hotCommentList"),
    LAST_COMMENT_LIST((short)14, "lastCommentList"),
    COLLECTION((short)15, "collection"),
    COMMENT_NUM((short)16, "commentNum"),
    INTEREST((short)17, "interest"),
    UNINTEREST((short)18, "uninterest"),
    TOKEN_ID((short)19, "tokenId"),
    UPDATE_TIME((short)20, "updateTime"),
    CHANNEL_ID((short)21, "channelId"),
    SCORE((short)22, "score"),
    COOPERATION((short)23, "cooperation"),
    LOSE_TIME((short)24, "loseTime"),
    EXPERTS_GRADE((short)25, "expertsGrade"),
    CONTENT_IMG_URL((short)26, "contentImgUrl");

    /**
     * Keyed by wire name, so it holds "souceLogo", and a lookup for "sourceLogo" returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits every constant once. Names are distinct, so no entry overwrites
      // another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * The numeric field id, which is the same number used in the descriptors and in the reader's
     * case labels.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns the wire name given at construction, which is also the key used in byName.
     */
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ID_ISSET_ID = 0;
  /**
   * There are 16 primitive fields with ids 0 through 15, which fits the 16 bits of the short
   * below. The 10 String and List fields have no id, because their null state serves as the flag.
   */
  private static final int __PUBTIME_ISSET_ID = 1;
  private static final int __TOPNUM_ISSET_ID = 2;
  private static final int __STEPNUM_ISSET_ID = 3;
  private static final int __TOPSTEP_ISSET_ID = 4;
  private static final int __COLLECTION_ISSET_ID = 5;
  private static final int __COMMENTNUM_ISSET_ID = 6;
  private static final int __INTEREST_ISSET_ID = 7;
  private static final int __UNINTEREST_ISSET_ID = 8;
  private static final int __TOKENID_ISSET_ID = 9;
  private static final int __UPDATETIME_ISSET_ID = 10;
  private static final int __CHANNELID_ISSET_ID = 11;
  private static final int __SCORE_ISSET_ID = 12;
  private static final int __COOPERATION_ISSET_ID = 13;
  private static final int __LOSETIME_ISSET_ID = 14;
  private static final int __EXPERTSGRADE_ISSET_ID = 15;
  /**
   * Starts at 0, so a new instance reports every primitive field as unset until a setXIsSet(true)
   * call or a read.
   */
  private short __isset_bitfield = 0;
  /**
   * One metadata entry per _Fields constant, in enum order. It is built once and cannot be
   * modified after the static block.
   */
  public static final Map<_Fields, org.apache.a.a.a_2> metaDataMap;
  static {
    // An EnumMap keeps entries in enum declaration order, which here is field-id order.
    Map<_Fields, org.apache.a.a.a_2> tmpMap = new EnumMap<_Fields, org.apache.a.a.a_2>(_Fields.class);
    tmpMap.put(_Fields.ID, new org.apache.a.a.a_2("id", (byte)3, 
        new org.apache.a.a.b((byte)10)));
    tmpMap.put(_Fields.TITLE, new org.apache.a.a.a_2("title", (byte)3, 
        new org.apache.a.a.b((byte)11)));
    tmpMap.put(_Fields.CONTENT, new org.apache.a.a.a_2("content", (byte)3, 
        new org.apache.a.a.b((byte)11)));
    tmpMap.put(_Fields.SOURCE_NAME, new org.apache.a.a.a_2("sourceName", (byte)3, 
        new org.apache.a.a.b((byte)11)));
    tmpMap.put(_Fields.SOURCE_URL, new org.apache.a.a.a_2("sourceUrl", (byte)3, 
        new org.apache.a.a.b((byte)11)));
    tmpMap.put(_Fields.SOUCE_LOGO, new org.apache.a.a.a_2("souceLogo", (byte)3, 
        new org.apache.a.a.b((byte)11)));
    tmpMap.put(_Fields.PUB_TIME, new org.apache.a.a.a_2("pubTime", (byte)3, 
        new org.apache.a.a.b((byte)10)));
    // List metadata nests an element descriptor inside the container descriptor: code 15 outside,
    // with String code 11 inside.
    tmpMap.put(_Fields.CONTENT_LABELS, new org.apache.a.a.a_2("contentLabels", (byte)3, 
        new org.apache.a.a.c((byte)15, 
            new org.apache.a.a.b((byte)11))));
    tmpMap.put(_Fields.TOP_NUM, new org.apache.a.a.a_2("topNum", (byte)3, 
        new org.apache.a.a.b((byte)8)));
    tmpMap.put(_Fields.STEP_NUM, new org.apache.a.a.a_2("stepNum", (byte)3, 
        new org.apache.a.a.b((byte)8)));
    tmpMap.put(_Fields.TOP_STEP, new org.apache.a.a.a_2("topStep", (byte)3, 
        new org.apache.a.a.b((byte)8)));
    // Struct elements are described by code 12 plus the element class, here RelatedRead; the two
    // comment lists below do the same with Comment.
    tmpMap.put(_Fields.RELATED_READ_LIST, new org.apache.a.a.a_2("relatedReadList", (byte)3, 
        new org.apache.a.a.c((byte)15, 
            new org.apache.a.a.d((byte)12, RelatedRead.class))));
    tmpMap.put(_Fields.HOT_COMMENT_LIST, new org.apache.a.a.a_2("hotCommentList", (byte)3, 
        new org.apache.a.a.c((byte)15, 
            new org.apache.a.a.d((byte)12, Comment.class))));
    tmpMap.put(_Fields.LAST_COMMENT_LIST, new org.apache.a.a.a_2("lastCommentList", (byte)3, 
        new org.apache.a.a.c((byte)15, 
            new org.apache.a.a.d((byte)12, Comment.class))));
    tmpMap.put(_Fields.COLLECTION, new org.apache.a.a.a_2("collection", (byte)3, 
        new org.apache.a.a.b((byte)2)));
    tmpMap.put(_Fields.COMMENT_NUM, new org.apache.a.a.a_2("commentNum", (byte)3, 
        new org.apache.a.a.b((byte)8)));
    tmpMap.put(_Fields.INTEREST, new org.apache.a.a.a_2("interest", (byte)3, 
        new org.apache.a.a.b((byte)2)));
    tmpMap.put(_Fields.UNINTEREST, new org.apache.a.a.a_2("uninterest", (byte)3, 
        new org.apache.a.a.b((byte)2)));
    tmpMap.put(_Fields.TOKEN_ID, new org.apache.a.a.a_2("tokenId", (byte)3, 
        new org.apache.a.a.b((byte)10)));
    tmpMap.put(_Fields.UPDATE_TIME, new org.apache.a.a.a_2("updateTime", (byte)3, 
        new org.apache.a.a.b((byte)10)));
    tmpMap.put(_Fields.CHANNEL_ID, new org.apache.a.a.a_2("channelId", (byte)3, 
        new org.apache.a.a.b((byte)10)));
    tmpMap.put(_Fields.SCORE, new org.apache.a.a.a_2("score", (byte)3, 
        new org.apache.a.a.b((byte)4)));
    tmpMap.put(_Fields.COOPERATION, new org.apache.a.a.a_2("cooperation", (byte)3, 
        new org.apache.a.a.b((byte)8)));
    tmpMap.put(_Fields.LOSE_TIME, new org.apache.a.a.a_2("loseTime", (byte)3, 
        new org.apache.a.a.b((byte)10)));
    tmpMap.put(_Fields.EXPERTS_GRADE, new org.apache.a.a.a_2("expertsGrade", (byte)3, 
        new org.apache.a.a.b((byte)8)));
    tmpMap.put(_Fields.CONTENT_IMG_URL, new org.apache.a.a.a_2("contentImgUrl", (byte)3, 
        new org.apache.a.a.b((byte)11)));
    // Wrapping the map means callers reading metaDataMap get UnsupportedOperationException if they
    // try to change it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Hands this class and its finished metadata map to a_2.a; this runs only after every entry
    // has been added.
    org.apache.a.a.a_2.a(NewsDetail.class, metaDataMap);
  }

  /**
   * Leaves primitives at 0 or false with all presence flags clear, and every reference field null.
   */
  public NewsDetail() {
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    // The flag is separate from the public field. Assigning struct.id directly leaves this false
    // until setIdIsSet(true) is called, and the tuple writer then omits id.
    return org.apache.a.a_2.a(__isset_bitfield, __ID_ISSET_ID);
  }

  /**
   * a_2.a returns a new short rather than changing it in place, so the result must be stored back,
   * as every setter here does.
   */
  public void setIdIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __ID_ISSET_ID, value);
  }

  /**
   * Returns the field as is; null means absent.
   */
  public String getTitle() {
    return this.title;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    // Presence is just non-null, so "" counts as set and is serialized.
    return this.title != null;
  }

  /**
   * Passing true does nothing, because a reference field can only become present by being assigned
   * a non-null value. Passing false clears the value by nulling it.
   */
  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  /** Returns true if field content is set (has been assigned a value) and false otherwise */
  public boolean isSetContent() {
    // Same rule as title: any non-null content, including "", is present.
    return this.content != null;
  }

  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  /**
   * Returns null when the source name was never set or has been cleared.
   */
  public String getSourceName() {
    return this.sourceName;
  }

  /** Returns true if field sourceName is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceName() {
    // A non-null sourceName is written by both schemes, even if it is empty.
    return this.sourceName != null;
  }

  public void setSourceNameIsSet(boolean value) {
    if (!value) {
      this.sourceName = null;
    }
  }

  /**
   * Returns the stored reference; no default is supplied for null.
   */
  public String getSourceUrl() {
    return this.sourceUrl;
  }

  /** Returns true if field sourceUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceUrl() {
    return this.sourceUrl != null;
  }

  /**
   * Only false has an effect, and it drops the URL.
   */
  public void setSourceUrlIsSet(boolean value) {
    if (!value) {
      this.sourceUrl = null;
    }
  }

  /** Returns true if field sourceLogo is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceLogo() {
    // Checks the Java field sourceLogo, which is serialized under id 6.
    return this.sourceLogo != null;
  }

  /**
   * Clearing nulls sourceLogo, so both schemes then leave field 6 out.
   */
  public void setSourceLogoIsSet(boolean value) {
    if (!value) {
      this.sourceLogo = null;
    }
  }

  /**
   * 发表时间
   */
  public long getPubTime() {
    // Returns the raw value whether or not the pubTime flag is set, so an unset pubTime reads as
    // 0.
    return this.pubTime;
  }

  /** Returns true if field pubTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPubTime() {
    // Reads flag id 1 from __isset_bitfield.
    return org.apache.a.a_2.a(__isset_bitfield, __PUBTIME_ISSET_ID);
  }

  public void setPubTimeIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __PUBTIME_ISSET_ID, value);
  }

  /** Returns true if field contentLabels is set (has been assigned a value) and false otherwise */
  public boolean isSetContentLabels() {
    // An empty list still counts as set and goes out with a count of 0.
    return this.contentLabels != null;
  }

  /**
   * false drops the whole list reference, not just its elements.
   */
  public void setContentLabelsIsSet(boolean value) {
    if (!value) {
      this.contentLabels = null;
    }
  }

  /** Returns true if field topNum is set (has been assigned a value) and false otherwise */
  public boolean isSetTopNum() {
    // Reads flag id 2, independent of whether topNum is 0.
    return org.apache.a.a_2.a(__isset_bitfield, __TOPNUM_ISSET_ID);
  }

  public void setTopNumIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __TOPNUM_ISSET_ID, value);
  }

  /** Returns true if field stepNum is set (has been assigned a value) and false otherwise */
  public boolean isSetStepNum() {
    // Reads flag id 3; stepNum and topStep below follow the same pattern with ids 3 and 4.
    return org.apache.a.a_2.a(__isset_bitfield, __STEPNUM_ISSET_ID);
  }

  public void setStepNumIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __STEPNUM_ISSET_ID, value);
  }

  /** Returns true if field topStep is set (has been assigned a value) and false otherwise */
  public boolean isSetTopStep() {
    return org.apache.a.a_2.a(__isset_bitfield, __TOPSTEP_ISSET_ID);
  }

  public void setTopStepIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __TOPSTEP_ISSET_ID, value);
  }

  /**
   * Returns 0 both for a null list and for an empty list, so use isSetRelatedReadList to tell
   * those two cases apart.
   */
  public int getRelatedReadListSize() {
    return (this.relatedReadList == null) ? 0 : this.relatedReadList.size();
  }

  public List<RelatedRead> getRelatedReadList() {
    // Returns the field itself, not a copy, so adding to or removing from the result changes this
    // struct.
    return this.relatedReadList;
  }

  /** Returns true if field relatedReadList is set (has been assigned a value) and false otherwise */
  public boolean isSetRelatedReadList() {
    return this.relatedReadList != null;
  }

  public void setRelatedReadListIsSet(boolean value) {
    if (!value) {
      this.relatedReadList = null;
    }
  }

  /** Returns true if field hotCommentList is set (has been assigned a value) and false otherwise */
  public boolean isSetHotCommentList() {
    // Like the other lists, presence here depends only on the reference being non-null.
    return this.hotCommentList != null;
  }

  public void setHotCommentListIsSet(boolean value) {
    if (!value) {
      this.hotCommentList = null;
    }
  }

  /** Returns true if field lastCommentList is set (has been assigned a value) and false otherwise */
  public boolean isSetLastCommentList() {
    return this.lastCommentList != null;
  }

  /**
   * Nulling lastCommentList leaves hotCommentList untouched.
   */
  public void setLastCommentListIsSet(boolean value) {
    if (!value) {
      this.lastCommentList = null;
    }
  }

  /** Returns true if field collection is set (has been assigned a value) and false otherwise */
  public boolean isSetCollection() {
    // A collection value of false with the flag set is distinct from an unset collection: the
    // tuple scheme sends the first and omits the second.
    return org.apache.a.a_2.a(__isset_bitfield, __COLLECTION_ISSET_ID);
  }

  public void setCollectionIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __COLLECTION_ISSET_ID, value);
  }

  /** Returns true if field commentNum is set (has been assigned a value) and false otherwise */
  public boolean isSetCommentNum() {
    // Reads flag id 6. commentNum is a stored count, and nothing here ties it to the size of
    // either comment list.
    return org.apache.a.a_2.a(__isset_bitfield, __COMMENTNUM_ISSET_ID);
  }

  public void setCommentNumIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __COMMENTNUM_ISSET_ID, value);
  }

  /** Returns true if field interest is set (has been assigned a value) and false otherwise */
  public boolean isSetInterest() {
    return org.apache.a.a_2.a(__isset_bitfield, __INTEREST_ISSET_ID);
  }

  public void setInterestIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __INTEREST_ISSET_ID, value);
  }

  /** Returns true if field uninterest is set (has been assigned a value) and false otherwise */
  public boolean isSetUninterest() {
    return org.apache.a.a_2.a(__isset_bitfield, __UNINTEREST_ISSET_ID);
  }

  public void setUninterestIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __UNINTEREST_ISSET_ID, value);
  }

  /** Returns true if field tokenId is set (has been assigned a value) and false otherwise */
  public boolean isSetTokenId() {
    // Reads flag id 9. The flags for updateTime, channelId, score, cooperation, loseTime and
    // expertsGrade use ids 10 to 15 in the same way.
    return org.apache.a.a_2.a(__isset_bitfield, __TOKENID_ISSET_ID);
  }

  public void setTokenIdIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __TOKENID_ISSET_ID, value);
  }

  /** Returns true if field updateTime is set (has been assigned a value) and false otherwise */
  public boolean isSetUpdateTime() {
    return org.apache.a.a_2.a(__isset_bitfield, __UPDATETIME_ISSET_ID);
  }

  public void setUpdateTimeIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __UPDATETIME_ISSET_ID, value);
  }

  /** Returns true if field channelId is set (has been assigned a value) and false otherwise */
  public boolean isSetChannelId() {
    return org.apache.a.a_2.a(__isset_bitfield, __CHANNELID_ISSET_ID);
  }

  public void setChannelIdIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __CHANNELID_ISSET_ID, value);
  }

  /** Returns true if field score is set (has been assigned a value) and false otherwise */
  public boolean isSetScore() {
    // Reads flag id 12. score is a double, but its flag works exactly like the long and int flags.
    return org.apache.a.a_2.a(__isset_bitfield, __SCORE_ISSET_ID);
  }

  public void setScoreIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __SCORE_ISSET_ID, value);
  }

  /** Returns true if field cooperation is set (has been assigned a value) and false otherwise */
  public boolean isSetCooperation() {
    return org.apache.a.a_2.a(__isset_bitfield, __COOPERATION_ISSET_ID);
  }

  public void setCooperationIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __COOPERATION_ISSET_ID, value);
  }

  /** Returns true if field loseTime is set (has been assigned a value) and false otherwise */
  public boolean isSetLoseTime() {
    return org.apache.a.a_2.a(__isset_bitfield, __LOSETIME_ISSET_ID);
  }

  public void setLoseTimeIsSet(boolean value) {
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __LOSETIME_ISSET_ID, value);
  }

  /** Returns true if field expertsGrade is set (has been assigned a value) and false otherwise */
  public boolean isSetExpertsGrade() {
    return org.apache.a.a_2.a(__isset_bitfield, __EXPERTSGRADE_ISSET_ID);
  }

  public void setExpertsGradeIsSet(boolean value) {
    // id 15 is the last flag and the highest bit position used in the short.
    __isset_bitfield = org.apache.a.a_2.a(__isset_bitfield, __EXPERTSGRADE_ISSET_ID, value);
  }

  /** Returns true if field contentImgUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetContentImgUrl() {
    // Checked by the standard writer and by the tuple presence set at bit 25.
    return this.contentImgUrl != null;
  }

  public void setContentImgUrlIsSet(boolean value) {
    if (!value) {
      this.contentImgUrl = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    // Returns false for null and for any object that is not a NewsDetail; instances of subclasses
    // pass the instanceof test.
    if (that == null)
      return false;
    if (that instanceof NewsDetail)
      return this.equals((NewsDetail)that);
    return false;
  }

  /**
   * Walks fields in id order and returns false at the first difference. A null argument gives
   * false.
   */
  public boolean equals(NewsDetail that) {
    if (that == null)
      return false;

    // Both flags are the constant true for primitive fields, so the raw values are compared and
    // the isset flags are ignored. A fresh struct and one whose id flag is set but whose id is 0
    // are therefore equal.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    // For reference fields, both null means no difference. Exactly one null returns false. Both
    // non-null falls through to String.equals.
    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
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

    boolean this_present_sourceName = true && this.isSetSourceName();
    boolean that_present_sourceName = true && that.isSetSourceName();
    if (this_present_sourceName || that_present_sourceName) {
      if (!(this_present_sourceName && that_present_sourceName))
        return false;
      if (!this.sourceName.equals(that.sourceName))
        return false;
    }

    boolean this_present_sourceUrl = true && this.isSetSourceUrl();
    boolean that_present_sourceUrl = true && that.isSetSourceUrl();
    if (this_present_sourceUrl || that_present_sourceUrl) {
      if (!(this_present_sourceUrl && that_present_sourceUrl))
        return false;
      if (!this.sourceUrl.equals(that.sourceUrl))
        return false;
    }

    boolean this_present_sourceLogo = true && this.isSetSourceLogo();
    boolean that_present_sourceLogo = true && that.isSetSourceLogo();
    if (this_present_sourceLogo || that_present_sourceLogo) {
      if (!(this_present_sourceLogo && that_present_sourceLogo))
        return false;
      if (!this.sourceLogo.equals(that.sourceLogo))
        return false;
    }

    boolean this_present_pubTime = true;
    boolean that_present_pubTime = true;
    if (this_present_pubTime || that_present_pubTime) {
      if (!(this_present_pubTime && that_present_pubTime))
        return false;
      if (this.pubTime != that.pubTime)
        return false;
    }

    boolean this_present_contentLabels = true && this.isSetContentLabels();
    boolean that_present_contentLabels = true && that.isSetContentLabels();
    if (this_present_contentLabels || that_present_contentLabels) {
      if (!(this_present_contentLabels && that_present_contentLabels))
        return false;
      // List.equals compares sizes, then elements pairwise in order, so the same labels in a
      // different order are not equal.
      if (!this.contentLabels.equals(that.contentLabels))
        return false;
    }

    boolean this_present_topNum = true;
    boolean that_present_topNum = true;
    if (this_present_topNum || that_present_topNum) {
      if (!(this_present_topNum && that_present_topNum))
        return false;
      if (this.topNum != that.topNum)
        return false;
    }

    boolean this_present_stepNum = true;
    boolean that_present_stepNum = true;
    if (this_present_stepNum || that_present_stepNum) {
      if (!(this_present_stepNum && that_present_stepNum))
        return false;
      if (this.stepNum != that.stepNum)
        return false;
    }

    boolean this_present_topStep = true;
    boolean that_present_topStep = true;
    if (this_present_topStep || that_present_topStep) {
      if (!(this_present_topStep && that_present_topStep))
        return false;
      if (this.topStep != that.topStep)
        return false;
    }

    boolean this_present_relatedReadList = true && this.isSetRelatedReadList();
    boolean that_present_relatedReadList = true && that.isSetRelatedReadList();
    if (this_present_relatedReadList || that_present_relatedReadList) {
      if (!(this_present_relatedReadList && that_present_relatedReadList))
        return false;
      // Element comparison relies on the equals of the list's element class.
      if (!this.relatedReadList.equals(that.relatedReadList))
        return false;
    }

    boolean this_present_hotCommentList = true && this.isSetHotCommentList();
    boolean that_present_hotCommentList = true && that.isSetHotCommentList();
    if (this_present_hotCommentList || that_present_hotCommentList) {
      if (!(this_present_hotCommentList && that_present_hotCommentList))
        return false;
      if (!this.hotCommentList.equals(that.hotCommentList))
        return false;
    }

    boolean this_present_lastCommentList = true && this.isSetLastCommentList();
    boolean that_present_lastCommentList = true && that.isSetLastCommentList();
    if (this_present_lastCommentList || that_present_lastCommentList) {
      if (!(this_present_lastCommentList && that_present_lastCommentList))
        return false;
      if (!this.lastCommentList.equals(that.lastCommentList))
        return false;
    }

    boolean this_present_collection = true;
    boolean that_present_collection = true;
    if (this_present_collection || that_present_collection) {
      if (!(this_present_collection && that_present_collection))
        return false;
      if (this.collection != that.collection)
        return false;
    }

    boolean this_present_commentNum = true;
    boolean that_present_commentNum = true;
    if (this_present_commentNum || that_present_commentNum) {
      if (!(this_present_commentNum && that_present_commentNum))
        return false;
      if (this.commentNum != that.commentNum)
        return false;
    }

    boolean this_present_interest = true;
    boolean that_present_interest = true;
    if (this_present_interest || that_present_interest) {
      if (!(this_present_interest && that_present_interest))
        return false;
      if (this.interest != that.interest)
        return false;
    }

    boolean this_present_uninterest = true;
    boolean that_present_uninterest = true;
    if (this_present_uninterest || that_present_uninterest) {
      if (!(this_present_uninterest && that_present_uninterest))
        return false;
      if (this.uninterest != that.uninterest)
        return false;
    }

    boolean this_present_tokenId = true;
    boolean that_present_tokenId = true;
    if (this_present_tokenId || that_present_tokenId) {
      if (!(this_present_tokenId && that_present_tokenId))
        return false;
      if (this.tokenId != that.tokenId)
        return false;
    }

    boolean this_present_updateTime = true;
    boolean that_present_updateTime = true;
    if (this_present_updateTime || that_present_updateTime) {
      if (!(this_present_updateTime && that_present_updateTime))
        return false;
      if (this.updateTime != that.updateTime)
        return false;
    }

    boolean this_present_channelId = true;
    boolean that_present_channelId = true;
    if (this_present_channelId || that_present_channelId) {
      if (!(this_present_channelId && that_present_channelId))
        return false;
      if (this.channelId != that.channelId)
        return false;
    }

    boolean this_present_score = true;
    boolean that_present_score = true;
    if (this_present_score || that_present_score) {
      if (!(this_present_score && that_present_score))
        return false;
      // Uses the primitive != operator, so 0.0 and -0.0 count as equal, while a NaN score makes
      // two structs unequal.
      if (this.score != that.score)
        return false;
    }

    boolean this_present_cooperation = true;
    boolean that_present_cooperation = true;
    if (this_present_cooperation || that_present_cooperation) {
      if (!(this_present_cooperation && that_present_cooperation))
        return false;
      if (this.cooperation != that.cooperation)
        return false;
    }

    boolean this_present_loseTime = true;
    boolean that_present_loseTime = true;
    if (this_present_loseTime || that_present_loseTime) {
      if (!(this_present_loseTime && that_present_loseTime))
        return false;
      if (this.loseTime != that.loseTime)
        return false;
    }

    boolean this_present_expertsGrade = true;
    boolean that_present_expertsGrade = true;
    if (this_present_expertsGrade || that_present_expertsGrade) {
      if (!(this_present_expertsGrade && that_present_expertsGrade))
        return false;
      if (this.expertsGrade != that.expertsGrade)
        return false;
    }

    boolean this_present_contentImgUrl = true && this.isSetContentImgUrl();
    boolean that_present_contentImgUrl = true && that.isSetContentImgUrl();
    if (this_present_contentImgUrl || that_present_contentImgUrl) {
      if (!(this_present_contentImgUrl && that_present_contentImgUrl))
        return false;
      if (!this.contentImgUrl.equals(that.contentImgUrl))
        return false;
    }

    // Reached only when all 26 fields matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns 0. That agrees with equals for any pair, since equal structs then
    // always share a hash code.
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // Casts without checking, so a non-NewsDetail argument throws ClassCastException and null
    // fails inside compareWith at other.getClass().
    return compareWith((NewsDetail) other);
  }

  public int compareWith(NewsDetail other) {
    // The classes can differ only for a subclass instance; in that case the order falls back to
    // the class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first. Boolean false sorts before true, so a struct with the field
    // unset sorts before one with it set; for example, a set id against an unset one gives 1.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when presence matched and is true. Unlike equals, this uses the
    // isset flags for primitives, so two structs that both have id 0 but differ only in that flag
    // compare nonzero.
    if (isSetId()) {
      lastComparison = org.apache.a.e.a(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // From here on, each field repeats the same two-step presence-then-value pattern in id order,
    // and the first nonzero result decides the overall order.
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = org.apache.a.e.a(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = org.apache.a.e.a(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceName()).compareTo(other.isSetSourceName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceName()) {
      lastComparison = org.apache.a.e.a(this.sourceName, other.sourceName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceUrl()).compareTo(other.isSetSourceUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceUrl()) {
      lastComparison = org.apache.a.e.a(this.sourceUrl, other.sourceUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceLogo()).compareTo(other.isSetSourceLogo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceLogo()) {
      lastComparison = org.apache.a.e.a(this.sourceLogo, other.sourceLogo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPubTime()).compareTo(other.isSetPubTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPubTime()) {
      lastComparison = org.apache.a.e.a(this.pubTime, other.pubTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContentLabels()).compareTo(other.isSetContentLabels());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContentLabels()) {
      // List fields go through org.apache.a.e.a, the same comparer used for scalar fields.
      lastComparison = org.apache.a.e.a(this.contentLabels, other.contentLabels);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopNum()).compareTo(other.isSetTopNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopNum()) {
      lastComparison = org.apache.a.e.a(this.topNum, other.topNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStepNum()).compareTo(other.isSetStepNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStepNum()) {
      lastComparison = org.apache.a.e.a(this.stepNum, other.stepNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTopStep()).compareTo(other.isSetTopStep());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTopStep()) {
      lastComparison = org.apache.a.e.a(this.topStep, other.topStep);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelatedReadList()).compareTo(other.isSetRelatedReadList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelatedReadList()) {
      lastComparison = org.apache.a.e.a(this.relatedReadList, other.relatedReadList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHotCommentList()).compareTo(other.isSetHotCommentList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHotCommentList()) {
      lastComparison = org.apache.a.e.a(this.hotCommentList, other.hotCommentList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastCommentList()).compareTo(other.isSetLastCommentList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastCommentList()) {
      lastComparison = org.apache.a.e.a(this.lastCommentList, other.lastCommentList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCollection()).compareTo(other.isSetCollection());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCollection()) {
      lastComparison = org.apache.a.e.a(this.collection, other.collection);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCommentNum()).compareTo(other.isSetCommentNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommentNum()) {
      lastComparison = org.apache.a.e.a(this.commentNum, other.commentNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInterest()).compareTo(other.isSetInterest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInterest()) {
      lastComparison = org.apache.a.e.a(this.interest, other.interest);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUninterest()).compareTo(other.isSetUninterest());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUninterest()) {
      lastComparison = org.apache.a.e.a(this.uninterest, other.uninterest);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTokenId()).compareTo(other.isSetTokenId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTokenId()) {
      lastComparison = org.apache.a.e.a(this.tokenId, other.tokenId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUpdateTime()).compareTo(other.isSetUpdateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdateTime()) {
      lastComparison = org.apache.a.e.a(this.updateTime, other.updateTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChannelId()).compareTo(other.isSetChannelId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChannelId()) {
      lastComparison = org.apache.a.e.a(this.channelId, other.channelId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetScore()).compareTo(other.isSetScore());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetScore()) {
      // score values are compared by org.apache.a.e.a, not by the != used in equals.
      lastComparison = org.apache.a.e.a(this.score, other.score);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCooperation()).compareTo(other.isSetCooperation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCooperation()) {
      lastComparison = org.apache.a.e.a(this.cooperation, other.cooperation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLoseTime()).compareTo(other.isSetLoseTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLoseTime()) {
      lastComparison = org.apache.a.e.a(this.loseTime, other.loseTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExpertsGrade()).compareTo(other.isSetExpertsGrade());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpertsGrade()) {
      lastComparison = org.apache.a.e.a(this.expertsGrade, other.expertsGrade);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContentImgUrl()).compareTo(other.isSetContentImgUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContentImgUrl()) {
      lastComparison = org.apache.a.e.a(this.contentImgUrl, other.contentImgUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Returns 0 only if every field matched in both presence and value.
    return 0;
  }

  /** Reads this struct from the given protocol using the matching scheme. */
  @Override
  public void a(org.apache.a.b.g iprot) throws org.apache.a.f {
    // The scheme comes from the protocol's A() class and a new scheme is created per call. The
    // scheme then fills this instance in place without clearing it first, so fields missing from
    // the input keep their earlier values.
    schemes.get(iprot.A()).b().a(iprot, this);
  }

  /** Writes this struct to the given protocol using the matching scheme. */
  @Override
  public void b(org.apache.a.b.g oprot) throws org.apache.a.f {
    // Uses the same lookup as the read path. An unregistered A() class yields null from the map
    // and a NullPointerException here.
    schemes.get(oprot.A()).b().b(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all 26 fields in id order, including primitives whose flag is clear, so an unset id
    // prints as 0.
    StringBuilder sb = new StringBuilder("NewsDetail(");
    // first starts true only so that no separator precedes the first field.
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    // After the first field, first is false, so every later field gets a ", " prefix. A new struct
    // prints as "NewsDetail(id:0, title:null, ...".
    first = false;
    if (!first) sb.append(", ");
    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("content:");
    if (this.content == null) {
      sb.append("null");
    } else {
      sb.append(this.content);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sourceName:");
    if (this.sourceName == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sourceUrl:");
    if (this.sourceUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    // The printed label keeps the wire spelling "souceLogo".
    sb.append("souceLogo:");
    if (this.sourceLogo == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceLogo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pubTime:");
    sb.append(this.pubTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("contentLabels:");
    if (this.contentLabels == null) {
      sb.append("null");
    } else {
      // The list is formatted by its own toString, which formats each element with its toString.
      sb.append(this.contentLabels);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("topNum:");
    sb.append(this.topNum);
    first = false;
    if (!first) sb.append(", ");
    sb.append("stepNum:");
    sb.append(this.stepNum);
    first = false;
    if (!first) sb.append(", ");
    sb.append("topStep:");
    sb.append(this.topStep);
    first = false;
    if (!first) sb.append(", ");
    sb.append("relatedReadList:");
    if (this.relatedReadList == null) {
      sb.append("null");
    } else {
      sb.append(this.relatedReadList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hotCommentList:");
    if (this.hotCommentList == null) {
      sb.append("null");
    } else {
      sb.append(this.hotCommentList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastCommentList:");
    if (this.lastCommentList == null) {
      sb.append("null");
    } else {
      sb.append(this.lastCommentList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("collection:");
    sb.append(this.collection);
    first = false;
    if (!first) sb.append(", ");
    sb.append("commentNum:");
    sb.append(this.commentNum);
    first = false;
    if (!first) sb.append(", ");
    sb.append("interest:");
    sb.append(this.interest);
    first = false;
    if (!first) sb.append(", ");
    sb.append("uninterest:");
    sb.append(this.uninterest);
    first = false;
    if (!first) sb.append(", ");
    sb.append("tokenId:");
    sb.append(this.tokenId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("updateTime:");
    sb.append(this.updateTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("channelId:");
    sb.append(this.channelId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("score:");
    // StringBuilder.append(double) prints the value in Java's double format, for example 4.5 or
    // NaN.
    sb.append(this.score);
    first = false;
    if (!first) sb.append(", ");
    sb.append("cooperation:");
    sb.append(this.cooperation);
    first = false;
    if (!first) sb.append(", ");
    sb.append("loseTime:");
    sb.append(this.loseTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("expertsGrade:");
    sb.append(this.expertsGrade);
    first = false;
    if (!first) sb.append(", ");
    sb.append("contentImgUrl:");
    if (this.contentImgUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.contentImgUrl);
    }
    first = false;
    // Closes the parenthesis opened in the StringBuilder constructor.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so any combination of set and unset fields passes. The standard scheme
   * calls it at the end of a read and the start of a write; the tuple scheme does not call it.
   */
  public void validate() {
  }

  /**
   * Registered under org.apache.a.c.c.class in schemes.
   */
  private static class NewsDetailStandardSchemeFactory implements org.apache.a.c.b {
    @Override
    public NewsDetailStandardScheme b() {
      return new NewsDetailStandardScheme();
    }
  }

  /**
   * The tagged encoding: each field carries its id and type code, so the reader can match fields
   * by id in whatever order they arrive.
   */
  private static class NewsDetailStandardScheme extends org.apache.a.c.c<NewsDetail> {

    @Override
    public void a(org.apache.a.b.g iprot, NewsDetail struct) throws org.apache.a.f {
      org.apache.a.b.c schemeField;
      // h() comes before the field loop and i() after it; each field in the loop is followed by
      // k(), whether it was stored or passed on.
      iprot.h();
      while (true)
      {
        // The returned descriptor gives the wire type in .b and the field id in .c.
        schemeField = iprot.j();
        // type 0 marks the end of the struct
        if (schemeField.b == 0) { 
          break;
        }
        // Dispatches on the field id. A repeated id overwrites the value stored from its earlier
        // occurrence.
        switch (schemeField.c) {
          case 1: // ID
            // The value is read only when the wire type equals the code this class uses for the
            // field. On a mismatch, the field is handed to org.apache.a.b.i.a with its type, and
            // the struct keeps its previous value and flag.
            if (schemeField.b == 10) {
              // In this scheme, long fields use v(), String fields x(), int fields u(), boolean
              // fields r() and double fields w().
              struct.id = iprot.v();
              // Marks id present so that compareWith and the tuple writer treat it as set.
              struct.setIdIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 2: // TITLE
            if (schemeField.b == 11) {
              struct.title = iprot.x();
              // This true call has no effect, because the non-null title assigned above is what
              // marks the field present.
              struct.setTitleIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 3: // CONTENT
            if (schemeField.b == 11) {
              struct.content = iprot.x();
              struct.setContentIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 4: // SOURCE_NAME
            if (schemeField.b == 11) {
              struct.sourceName = iprot.x();
              struct.setSourceNameIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 5: // SOURCE_URL
            if (schemeField.b == 11) {
              struct.sourceUrl = iprot.x();
              struct.setSourceUrlIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 6: // SOUCE_LOGO
            if (schemeField.b == 11) {
              struct.sourceLogo = iprot.x();
              struct.setSourceLogoIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 7: // PUB_TIME
            if (schemeField.b == 10) {
              struct.pubTime = iprot.v();
              struct.setPubTimeIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 8: // CONTENT_LABELS
            if (schemeField.b == 15) {
              {
                // The header's .b is the element count. It sizes the ArrayList and bounds the
                // loop; a negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                org.apache.a.b.d list = iprot.n();
                // Replaces any list already in the struct rather than appending to it.
                struct.contentLabels = new ArrayList<String>(list.b);
                for (int i = 0; i < list.b; ++i)
                {
                  String elem;
                  elem = iprot.x();
                  struct.contentLabels.add(elem);
                }
                // o() follows the last element, pairing with the n() call that opened the list.
                iprot.o();
              }
              struct.setContentLabelsIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 9: // TOP_NUM
            if (schemeField.b == 8) {
              struct.topNum = iprot.u();
              struct.setTopNumIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 10: // STEP_NUM
            if (schemeField.b == 8) {
              struct.stepNum = iprot.u();
              struct.setStepNumIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 11: // TOP_STEP
            if (schemeField.b == 8) {
              struct.topStep = iprot.u();
              struct.setTopStepIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 12: // RELATED_READ_LIST
            if (schemeField.b == 15) {
              {
                org.apache.a.b.d list = iprot.n();
                struct.relatedReadList = new ArrayList<RelatedRead>(list.b);
                for (int i = 0; i < list.b; ++i)
                {
                  RelatedRead elem; 
                  // A new element object is built for each entry and reads itself from the same
                  // protocol, which advances it past that element.
                  elem = new RelatedRead();
                  elem.a(iprot);
                  struct.relatedReadList.add(elem);
                }
                iprot.o();
              }
              struct.setRelatedReadListIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 13: // HOT_COMMENT_LIST
            if (schemeField.b == 15) {
              {
                org.apache.a.b.d list = iprot.n();
                struct.hotCommentList = new ArrayList<Comment>(list.b);
                for (int i = 0; i < list.b; ++i)
                {
                  Comment elem; 
                  elem = new Comment();
                  elem.a(iprot);
                  struct.hotCommentList.add(elem);
                }
                iprot.o();
              }
              struct.setHotCommentListIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 14: // LAST_COMMENT_LIST
            if (schemeField.b == 15) {
              {
                org.apache.a.b.d list = iprot.n();
                struct.lastCommentList = new ArrayList<Comment>(list.b);
                for (int i = 0; i < list.b; ++i)
                {
                  Comment elem; 
                  elem = new Comment();
                  elem.a(iprot);
                  struct.lastCommentList.add(elem);
                }
                iprot.o();
              }
              struct.setLastCommentListIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 15: // COLLECTION
            if (schemeField.b == 2) {
              // Booleans are read with r() only when the wire type is 2.
              struct.collection = iprot.r();
              struct.setCollectionIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 16: // COMMENT_NUM
            if (schemeField.b == 8) {
              struct.commentNum = iprot.u();
              struct.setCommentNumIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 17: // INTEREST
            if (schemeField.b == 2) {
              struct.interest = iprot.r();
              struct.setInterestIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 18: // UNINTEREST
            if (schemeField.b == 2) {
              struct.uninterest = iprot.r();
              struct.setUninterestIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 19: // TOKEN_ID
            if (schemeField.b == 10) {
              struct.tokenId = iprot.v();
              struct.setTokenIdIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 20: // UPDATE_TIME
            if (schemeField.b == 10) {
              struct.updateTime = iprot.v();
              struct.setUpdateTimeIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 21: // CHANNEL_ID
            if (schemeField.b == 10) {
              struct.channelId = iprot.v();
              struct.setChannelIdIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 22: // SCORE
            if (schemeField.b == 4) {
              // score is the only double field, and the only field read with w().
              struct.score = iprot.w();
              struct.setScoreIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 23: // COOPERATION
            if (schemeField.b == 8) {
              struct.cooperation = iprot.u();
              struct.setCooperationIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 24: // LOSE_TIME
            if (schemeField.b == 10) {
              struct.loseTime = iprot.v();
              struct.setLoseTimeIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 25: // EXPERTS_GRADE
            if (schemeField.b == 8) {
              struct.expertsGrade = iprot.u();
              struct.setExpertsGradeIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          case 26: // CONTENT_IMG_URL
            if (schemeField.b == 11) {
              struct.contentImgUrl = iprot.x();
              struct.setContentImgUrlIsSet(true);
            } else { 
              org.apache.a.b.i.a(iprot, schemeField.b);
            }
            break;
          // Ids outside 1 to 26 are handed to org.apache.a.b.i.a with their wire type, and nothing
          // is stored.
          default:
            org.apache.a.b.i.a(iprot, schemeField.b);
        }
        iprot.k();
      }
      iprot.i();
      // Runs after i(), once the whole struct has been consumed.
      struct.validate();
    }

    @Override
    public void b(org.apache.a.b.g oprot, NewsDetail struct) throws org.apache.a.f {
      // Called before anything is written.
      struct.validate();

      oprot.a(STRUCT_DESC);
      // Primitive fields are written unconditionally, whatever their flags. As a result, a
      // standard-scheme reader always ends up with all 16 primitive flags set.
      oprot.a(ID_FIELD_DESC);
      oprot.a(struct.id);
      oprot.c();
      // Null reference fields are left out entirely, so the reader keeps whatever value it already
      // had for them.
      if (struct.title != null) {
        oprot.a(TITLE_FIELD_DESC);
        oprot.a(struct.title);
        oprot.c();
      }
      if (struct.content != null) {
        oprot.a(CONTENT_FIELD_DESC);
        oprot.a(struct.content);
        oprot.c();
      }
      if (struct.sourceName != null) {
        oprot.a(SOURCE_NAME_FIELD_DESC);
        oprot.a(struct.sourceName);
        oprot.c();
      }
      if (struct.sourceUrl != null) {
        oprot.a(SOURCE_URL_FIELD_DESC);
        oprot.a(struct.sourceUrl);
        oprot.c();
      }
      if (struct.sourceLogo != null) {
        oprot.a(SOURCE_LOGO_FIELD_DESC);
        oprot.a(struct.sourceLogo);
        oprot.c();
      }
      oprot.a(PUB_TIME_FIELD_DESC);
      oprot.a(struct.pubTime);
      oprot.c();
      if (struct.contentLabels != null) {
        oprot.a(CONTENT_LABELS_FIELD_DESC);
        {
          // The list header carries element type 11 and the current size. e() follows the
          // elements, and c() then closes the field.
          oprot.a(new org.apache.a.b.d((byte)11, struct.contentLabels.size()));
          for (String item : struct.contentLabels)
          {
            oprot.a(item);
          }
          oprot.e();
        }
        oprot.c();
      }
      oprot.a(TOP_NUM_FIELD_DESC);
      oprot.a(struct.topNum);
      oprot.c();
      oprot.a(STEP_NUM_FIELD_DESC);
      oprot.a(struct.stepNum);
      oprot.c();
      oprot.a(TOP_STEP_FIELD_DESC);
      oprot.a(struct.topStep);
      oprot.c();
      if (struct.relatedReadList != null) {
        oprot.a(RELATED_READ_LIST_FIELD_DESC);
        {
          // Struct elements use type 12, and each element writes itself through b(oprot); a null
          // element throws NullPointerException at item.b.
          oprot.a(new org.apache.a.b.d((byte)12, struct.relatedReadList.size()));
          for (RelatedRead item : struct.relatedReadList)
          {
            item.b(oprot);
          }
          oprot.e();
        }
        oprot.c();
      }
      if (struct.hotCommentList != null) {
        oprot.a(HOT_COMMENT_LIST_FIELD_DESC);
        {
          oprot.a(new org.apache.a.b.d((byte)12, struct.hotCommentList.size()));
          for (Comment item : struct.hotCommentList)
          {
            item.b(oprot);
          }
          oprot.e();
        }
        oprot.c();
      }
      if (struct.lastCommentList != null) {
        oprot.a(LAST_COMMENT_LIST_FIELD_DESC);
        {
          oprot.a(new org.apache.a.b.d((byte)12, struct.lastCommentList.size()));
          for (Comment item : struct.lastCommentList)
          {
            item.b(oprot);
          }
          oprot.e();
        }
        oprot.c();
      }
      // Booleans are written with their value even when the collection flag is clear, so false and
      // unset look the same in this encoding.
      oprot.a(COLLECTION_FIELD_DESC);
      oprot.a(struct.collection);
      oprot.c();
      oprot.a(COMMENT_NUM_FIELD_DESC);
      oprot.a(struct.commentNum);
      oprot.c();
      oprot.a(INTEREST_FIELD_DESC);
      oprot.a(struct.interest);
      oprot.c();
      oprot.a(UNINTEREST_FIELD_DESC);
      oprot.a(struct.uninterest);
      oprot.c();
      oprot.a(TOKEN_ID_FIELD_DESC);
      oprot.a(struct.tokenId);
      oprot.c();
      oprot.a(UPDATE_TIME_FIELD_DESC);
      oprot.a(struct.updateTime);
      oprot.c();
      oprot.a(CHANNEL_ID_FIELD_DESC);
      oprot.a(struct.channelId);
      oprot.c();
      // The double is passed through the same overloaded a(...) method as the other primitives,
      // with Java overload resolution selecting the double variant.
      oprot.a(SCORE_FIELD_DESC);
      oprot.a(struct.score);
      oprot.c();
      oprot.a(COOPERATION_FIELD_DESC);
      oprot.a(struct.cooperation);
      oprot.c();
      oprot.a(LOSE_TIME_FIELD_DESC);
      oprot.a(struct.loseTime);
      oprot.c();
      oprot.a(EXPERTS_GRADE_FIELD_DESC);
      oprot.a(struct.expertsGrade);
      oprot.c();
      // contentImgUrl is the last field and is written only when non-null.
      if (struct.contentImgUrl != null) {
        oprot.a(CONTENT_IMG_URL_FIELD_DESC);
        oprot.a(struct.contentImgUrl);
        oprot.c();
      }
      // d() follows the last field and b() comes after it, in that order.
      oprot.d();
      oprot.b();
    }

  }

  /**
   * Registered under org.apache.a.c.d.class in schemes.
   */
  private static class NewsDetailTupleSchemeFactory implements org.apache.a.c.b {
    @Override
    public NewsDetailTupleScheme b() {
      return new NewsDetailTupleScheme();
    }
  }

  /**
   * The compact encoding has no per-field tags: a presence set followed by values in a fixed
   * order, so both ends must share this exact layout.
   */
  private static class NewsDetailTupleScheme extends org.apache.a.c.d {

    public void write(org.apache.a.b.g prot, NewsDetail struct) throws org.apache.a.f {
      // The cast throws ClassCastException unless the protocol is an org.apache.a.b.l.
      org.apache.a.b.l oprot = (org.apache.a.b.l) prot;
      // Bit i stands for field id i+1. For example, a struct with only title and topNum set gets
      // bits 1 and 8.
      BitSet optionals = new BitSet();
      // For primitive fields, the bit follows the isset flag rather than the value, so an id of 0
      // whose flag is set still gets bit 0.
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetTitle()) {
        optionals.set(1);
      }
      if (struct.isSetContent()) {
        optionals.set(2);
      }
      if (struct.isSetSourceName()) {
        optionals.set(3);
      }
      if (struct.isSetSourceUrl()) {
        optionals.set(4);
      }
      if (struct.isSetSourceLogo()) {
        optionals.set(5);
      }
      if (struct.isSetPubTime()) {
        optionals.set(6);
      }
      if (struct.isSetContentLabels()) {
        optionals.set(7);
      }
      if (struct.isSetTopNum()) {
        optionals.set(8);
      }
      if (struct.isSetStepNum()) {
        optionals.set(9);
      }
      if (struct.isSetTopStep()) {
        optionals.set(10);
      }
      if (struct.isSetRelatedReadList()) {
        optionals.set(11);
      }
      if (struct.isSetHotCommentList()) {
        optionals.set(12);
      }
      if (struct.isSetLastCommentList()) {
        optionals.set(13);
      }
      if (struct.isSetCollection()) {
        optionals.set(14);
      }
      if (struct.isSetCommentNum()) {
        optionals.set(15);
      }
      if (struct.isSetInterest()) {
        optionals.set(16);
      }
      if (struct.isSetUninterest()) {
        optionals.set(17);
      }
      if (struct.isSetTokenId()) {
        optionals.set(18);
      }
      if (struct.isSetUpdateTime()) {
        optionals.set(19);
      }
      if (struct.isSetChannelId()) {
        optionals.set(20);
      }
      if (struct.isSetScore()) {
        optionals.set(21);
      }
      if (struct.isSetCooperation()) {
        optionals.set(22);
      }
      if (struct.isSetLoseTime()) {
        optionals.set(23);
      }
      if (struct.isSetExpertsGrade()) {
        optionals.set(24);
      }
      if (struct.isSetContentImgUrl()) {
        optionals.set(25);
      }
      // Writes the presence set with a width of 26, matching the b(26) call in read; a change to
      // the field count must update both numbers.
      oprot.a(optionals, 26);
      // Values follow in bit order, and read consumes them in the same order. Reordering any block
      // here without changing read shifts every later value.
      if (struct.isSetId()) {
        oprot.a(struct.id);
      }
      if (struct.isSetTitle()) {
        oprot.a(struct.title);
      }
      if (struct.isSetContent()) {
        oprot.a(struct.content);
      }
      if (struct.isSetSourceName()) {
        oprot.a(struct.sourceName);
      }
      if (struct.isSetSourceUrl()) {
        oprot.a(struct.sourceUrl);
      }
      if (struct.isSetSourceLogo()) {
        oprot.a(struct.sourceLogo);
      }
      if (struct.isSetPubTime()) {
        oprot.a(struct.pubTime);
      }
      if (struct.isSetContentLabels()) {
        {
          // Only the element count is written, with no element type; read rebuilds the list header
          // itself from u().
          oprot.a(struct.contentLabels.size());
          for (String item : struct.contentLabels)
          {
            oprot.a(item);
          }
        }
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
      if (struct.isSetRelatedReadList()) {
        {
          oprot.a(struct.relatedReadList.size());
          for (RelatedRead item : struct.relatedReadList)
          {
            // Each element writes itself; the elements carry no separators of their own in this
            // scheme.
            item.b(oprot);
          }
        }
      }
      if (struct.isSetHotCommentList()) {
        {
          oprot.a(struct.hotCommentList.size());
          for (Comment item : struct.hotCommentList)
          {
            item.b(oprot);
          }
        }
      }
      if (struct.isSetLastCommentList()) {
        {
          oprot.a(struct.lastCommentList.size());
          for (Comment item : struct.lastCommentList)
          {
            item.b(oprot);
          }
        }
      }
      // Booleans are sent only when their flag is set, unlike in the standard writer.
      if (struct.isSetCollection()) {
        oprot.a(struct.collection);
      }
      if (struct.isSetCommentNum()) {
        oprot.a(struct.commentNum);
      }
      if (struct.isSetInterest()) {
        oprot.a(struct.interest);
      }
      if (struct.isSetUninterest()) {
        oprot.a(struct.uninterest);
      }
      if (struct.isSetTokenId()) {
        oprot.a(struct.tokenId);
      }
      if (struct.isSetUpdateTime()) {
        oprot.a(struct.updateTime);
      }
      if (struct.isSetChannelId()) {
        oprot.a(struct.channelId);
      }
      if (struct.isSetScore()) {
        oprot.a(struct.score);
      }
      if (struct.isSetCooperation()) {
        oprot.a(struct.cooperation);
      }
      if (struct.isSetLoseTime()) {
        oprot.a(struct.loseTime);
      }
      if (struct.isSetExpertsGrade()) {
        oprot.a(struct.expertsGrade);
      }
      if (struct.isSetContentImgUrl()) {
        oprot.a(struct.contentImgUrl);
      }
    }

    /**
     * Casts the struct and delegates; a non-NewsDetail struct throws ClassCastException.
     */
    @Override
    public void a(org.apache.a.b.g prot, d_2 struct) throws org.apache.a.f {
      read(prot, (NewsDetail) struct);
    }

    /**
     * Fills the struct in place without resetting it, so fields whose bits are clear keep their
     * earlier values and flags.
     */
    public void read(org.apache.a.b.g prot, NewsDetail struct) throws org.apache.a.f {
      org.apache.a.b.l iprot = (org.apache.a.b.l) prot;
      // Reads exactly 26 presence bits, matching the width used by write.
      BitSet incoming = iprot.b(26);
      // Bit 0 is field id 1; reads use the same per-type calls as the standard reader, v() here
      // for the long id.
      if (incoming.get(0)) {
        struct.id = iprot.v();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.title = iprot.x();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.content = iprot.x();
        struct.setContentIsSet(true);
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
        struct.sourceLogo = iprot.x();
        struct.setSourceLogoIsSet(true);
      }
      if (incoming.get(6)) {
        struct.pubTime = iprot.v();
        struct.setPubTimeIsSet(true);
      }
      if (incoming.get(7)) {
        {
          // Builds a header locally from type code 11 and the count read by u(); only the count
          // drives the loop below.
          org.apache.a.b.d list = new org.apache.a.b.d((byte)11, iprot.u());
          // A negative count from u() makes new ArrayList throw IllegalArgumentException before
          // any element is read.
          struct.contentLabels = new ArrayList<String>(list.b);
          for (int i = 0; i < list.b; ++i)
          {
            String elem;
            elem = iprot.x();
            struct.contentLabels.add(elem);
          }
        }
        struct.setContentLabelsIsSet(true);
      }
      if (incoming.get(8)) {
        struct.topNum = iprot.u();
        struct.setTopNumIsSet(true);
      }
      if (incoming.get(9)) {
        struct.stepNum = iprot.u();
        struct.setStepNumIsSet(true);
      }
      if (incoming.get(10)) {
        struct.topStep = iprot.u();
        struct.setTopStepIsSet(true);
      }
      if (incoming.get(11)) {
        {
          // The count comes from u(), and each element then reads itself, as in the standard
          // reader.
          org.apache.a.b.d list = new org.apache.a.b.d((byte)12, iprot.u());
          struct.relatedReadList = new ArrayList<RelatedRead>(list.b);
          for (int i = 0; i < list.b; ++i)
          {
            RelatedRead elem; 
            elem = new RelatedRead();
            elem.a(iprot);
            struct.relatedReadList.add(elem);
          }
        }
        struct.setRelatedReadListIsSet(true);
      }
      if (incoming.get(12)) {
        {
          // The hot and last comment lists are read identically and differ only in their bit
          // positions, 12 and 13.
          org.apache.a.b.d list = new org.apache.a.b.d((byte)12, iprot.u());
          struct.hotCommentList = new ArrayList<Comment>(list.b);
          for (int i = 0; i < list.b; ++i)
          {
            Comment elem; 
            elem = new Comment();
            elem.a(iprot);
            struct.hotCommentList.add(elem);
          }
        }
        struct.setHotCommentListIsSet(true);
      }
      if (incoming.get(13)) {
        {
          org.apache.a.b.d list = new org.apache.a.b.d((byte)12, iprot.u());
          struct.lastCommentList = new ArrayList<Comment>(list.b);
          for (int i = 0; i < list.b; ++i)
          {
            Comment elem; 
            elem = new Comment();
            elem.a(iprot);
            struct.lastCommentList.add(elem);
          }
        }
        struct.setLastCommentListIsSet(true);
      }
      // Bit 14 corresponds to id 15; reads are in bit order, mirroring the order of writes.
      if (incoming.get(14)) {
        struct.collection = iprot.r();
        struct.setCollectionIsSet(true);
      }
      if (incoming.get(15)) {
        struct.commentNum = iprot.u();
        struct.setCommentNumIsSet(true);
      }
      if (incoming.get(16)) {
        struct.interest = iprot.r();
        struct.setInterestIsSet(true);
      }
      if (incoming.get(17)) {
        struct.uninterest = iprot.r();
        struct.setUninterestIsSet(true);
      }
      if (incoming.get(18)) {
        struct.tokenId = iprot.v();
        struct.setTokenIdIsSet(true);
      }
      if (incoming.get(19)) {
        struct.updateTime = iprot.v();
        struct.setUpdateTimeIsSet(true);
      }
      if (incoming.get(20)) {
        struct.channelId = iprot.v();
        struct.setChannelIdIsSet(true);
      }
      // Bit 21 carries the double score, read with w().
      if (incoming.get(21)) {
        struct.score = iprot.w();
        struct.setScoreIsSet(true);
      }
      if (incoming.get(22)) {
        struct.cooperation = iprot.u();
        struct.setCooperationIsSet(true);
      }
      if (incoming.get(23)) {
        struct.loseTime = iprot.v();
        struct.setLoseTimeIsSet(true);
      }
      if (incoming.get(24)) {
        struct.expertsGrade = iprot.u();
        struct.setExpertsGradeIsSet(true);
      }
      // Bit 25 is the highest bit; the width of 26 given to b(...) covers bits 0 through 25.
      if (incoming.get(25)) {
        struct.contentImgUrl = iprot.x();
        struct.setContentImgUrlIsSet(true);
      }
    }

    /**
     * Casts the struct and delegates to write; passing another struct type throws
     * ClassCastException.
     */
    @Override
    public void b(org.apache.a.b.g prot, d_2 struct) throws org.apache.a.f {
      write(prot, (NewsDetail) struct);
    }
  }

}
