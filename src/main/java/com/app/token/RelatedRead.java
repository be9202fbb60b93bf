/*
 * Holds a record of six fields (id, title, url, collection, a list of image urls, sourceName) and
 * converts it to and from a protocol stream. Reading and writing go through a and b, which look up
 * a scheme factory in SCHEMES with the key the protocol supplies. The standard scheme writes
 * tagged fields and reads them in any order until type code 0. The tuple scheme writes a six-bit
 * presence set followed by only the present values. Presence of the primitive id and collection
 * lives in __isset_bitfield, while the other fields count as present when non-null. Equality,
 * ordering and both schemes all depend on these presence checks.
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

public class RelatedRead implements Serializable,
		Cloneable, Comparable, d_2<RelatedRead, RelatedRead.RelatedReadField> {
	private static final org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k("RelatedRead");
	/**
	 * Each descriptor pairs a field name with a type code and the field number that the standard
	 * reader switches on. The tuple scheme uses none of them.
	 */
	private static final org.apache.a.b.c ID_FIELD_DESC = new org.apache.a.b.c("id", (byte) 10, (short) 1);
	private static final org.apache.a.b.c TITLE_FIELD_DESC = new org.apache.a.b.c("title", (byte) 11, (short) 2);
	private static final org.apache.a.b.c URL_FIELD_DESC = new org.apache.a.b.c("url", (byte) 11, (short) 3);
	private static final org.apache.a.b.c COLLECTION_FIELD_DESC = new org.apache.a.b.c("collection", (byte) 2, (short) 4);
	private static final org.apache.a.b.c IMG_URL_FIELD_DESC = new org.apache.a.b.c("imgUrl", (byte) 15, (short) 5);
	private static final org.apache.a.b.c SOURCE_NAME_FIELD_DESC = new org.apache.a.b.c("sourceName", (byte) 11, (short) 6);
	/**
	 * Filled once in the static initializer with one factory per scheme kind. a and b look up the
	 * protocol's entry here on every call.
	 */
	private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> SCHEMES = new HashMap<>();
	// bit 0 marks id as set, bit 1 marks collection as set
	private byte __isset_bitfield = 0;

	/**
	 * Gives each field its number and wire name, in the same order and numbering as the
	 * descriptors and the metaDataMap entries.
	 */
	public static enum RelatedReadField {
		ID((short) 1, "id"), TITLE((short) 2, "title"), URL((short) 3, "url"), COLLECTION(
				(short) 4, "collection"), IMG_URL((short) 5, "imgUrl"), SOURCE_NAME(
				(short) 6, "sourceName");
		/**
		 * Filled in the static block from every constant, keyed by wire name.
		 */
		private static final Map<String, RelatedReadField> byName = new HashMap<>();
		private final short thriftId;
		private final String fieldName;

		private RelatedReadField(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}

		public String getFieldName() {
			return this.fieldName;
		}

		static {
			for (RelatedReadField field : EnumSet.allOf(RelatedReadField.class)) {
				byName.put(field.getFieldName(), field);
			}
		}
	}

	/**
	 * Built once in the static initializer and wrapped unmodifiable, so callers can read the
	 * per-field metadata but not change it.
	 */
	public static final Map<RelatedReadField, org.apache.a.a.a_2> metaDataMap;
	/**
	 * id and collection are primitives that cannot be null, so their presence is kept in the bit
	 * field, while every other field is present exactly when non-null.
	 */
	public long id;
	public String title;
	public String url;
	public boolean collection;
	public List<String> imgUrl;
	public String sourceName;

	public long getId() {
		return this.id;
	}

	/**
	 * Reads bit 0 only. Assigning id directly leaves the bit untouched, so code that sets id must
	 * also call setIdIsSet(true) for the tuple writer and compareWith to see it.
	 */
	public boolean isSetId() {
		return org.apache.a.a_2.a(this.__isset_bitfield, 0);
	}

	public void setIdIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(this.__isset_bitfield, 0, value);
	}

	public String getTitle() {
		return this.title;
	}

	public boolean isSetTitle() {
		return this.title != null;
	}

	/**
	 * true does nothing, because presence follows from title being non-null, and false clears the
	 * value.
	 */
	public void setTitleIsSet(boolean value) {
		if (!value) {
			this.title = null;
		}

	}

	public boolean isSetUrl() {
		return this.url != null;
	}

	/**
	 * Same rule as title: only false has an effect, dropping the url.
	 */
	public void setUrlIsSet(boolean value) {
		if (!value) {
			this.url = null;
		}

	}

	public boolean isSetCollection() {
		return org.apache.a.a_2.a(this.__isset_bitfield, 1);
	}

	/**
	 * Changes bit 1 only, so clearing it leaves collection holding its last value.
	 */
	public void setCollectionIsSet(boolean value) {
		this.__isset_bitfield = org.apache.a.a_2.a(this.__isset_bitfield, 1, value);
	}

	public boolean isSetImgUrl() {
		return this.imgUrl != null;
	}

	/**
	 * Only false has an effect, dropping the whole list reference.
	 */
	public void setImgUrlIsSet(boolean value) {
		if (!value) {
			this.imgUrl = null;
		}

	}

	public boolean isSetSourceName() {
		return this.sourceName != null;
	}

	/**
	 * Same rule as the other reference fields: false sets sourceName to null.
	 */
	public void setSourceNameIsSet(boolean value) {
		if (!value) {
			this.sourceName = null;
		}

	}

	@Override
	public boolean equals(Object that) {
		return that == null ? false
				: (that instanceof RelatedRead ? this
						.isEqualTo((RelatedRead) that) : false);
	}

	/**
	 * id and collection are compared by value whether or not their bits are set. For each
	 * reference field, both absent counts as equal and one absent as unequal; otherwise String or
	 * List equals decides. Example: titles null and "a" return false before url is checked.
	 */
	public boolean isEqualTo(RelatedRead that) {
		if (that == null) {
			return false;
		} else {
			if (this.id != that.id) {
				return false;
			}

			boolean this_present_title = this.isSetTitle();
			boolean that_present_title = that.isSetTitle();
			if (this_present_title || that_present_title) {
				if (!this_present_title || !that_present_title) {
					return false;
				}

				if (!this.title.equals(that.title)) {
					return false;
				}
			}

			boolean this_present_url = this.isSetUrl();
			boolean that_present_url = that.isSetUrl();
			if (this_present_url || that_present_url) {
				if (!this_present_url || !that_present_url) {
					return false;
				}

				if (!this.url.equals(that.url)) {
					return false;
				}
			}

			if (this.collection != that.collection) {
				return false;
			}

			boolean this_present_imgUrl = this.isSetImgUrl();
			boolean that_present_imgUrl = that.isSetImgUrl();
			if (this_present_imgUrl || that_present_imgUrl) {
				if (!this_present_imgUrl || !that_present_imgUrl) {
					return false;
				}

				if (!this.imgUrl.equals(that.imgUrl)) {
					return false;
				}
			}

			boolean this_present_sourceName = this.isSetSourceName();
			boolean that_present_sourceName = that.isSetSourceName();
			if (this_present_sourceName || that_present_sourceName) {
				if (!this_present_sourceName || !that_present_sourceName) {
					return false;
				}

				if (!this.sourceName.equals(that.sourceName)) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * A constant keeps hashCode consistent with equals for any two instances.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public int compareTo(Object other) {
		return this.compareWith((RelatedRead) other);
	}

	/**
	 * Orders by class name first, then field by field in number order. For each field, an unset
	 * value sorts before a set one, because Boolean false compares below true. Only when both
	 * sides are set are the values compared with e.a, and the first nonzero result wins. Example:
	 * a record with id unset sorts before one with id 5, whatever its other fields hold.
	 */
	public int compareWith(RelatedRead other) {
		int lastComparison = 0;
		if (!this.getClass().equals(other.getClass())) {
			return this.getClass().getName()
					.compareTo(other.getClass().getName());
		} else {
			lastComparison = Boolean.valueOf(this.isSetId()).compareTo(
					Boolean.valueOf(other.isSetId()));
			if (lastComparison != 0) {
				return lastComparison;
			} else {
				if (this.isSetId()) {
					lastComparison = org.apache.a.e.a(this.id, other.id);
					if (lastComparison != 0) {
						return lastComparison;
					}
				}

				lastComparison = Boolean.valueOf(this.isSetTitle()).compareTo(
						Boolean.valueOf(other.isSetTitle()));
				if (lastComparison != 0) {
					return lastComparison;
				} else {
					if (this.isSetTitle()) {
						lastComparison = org.apache.a.e.a(this.title, other.title);
						if (lastComparison != 0) {
							return lastComparison;
						}
					}

					lastComparison = Boolean.valueOf(this.isSetUrl())
							.compareTo(Boolean.valueOf(other.isSetUrl()));
					if (lastComparison != 0) {
						return lastComparison;
					} else {
						if (this.isSetUrl()) {
							lastComparison = org.apache.a.e.a(this.url,
									other.url);
							if (lastComparison != 0) {
								return lastComparison;
							}
						}

						lastComparison = Boolean.valueOf(this.isSetCollection())
								.compareTo(Boolean.valueOf(other.isSetCollection()));
						if (lastComparison != 0) {
							return lastComparison;
						} else {
							if (this.isSetCollection()) {
								lastComparison = org.apache.a.e.a(this.collection,
										other.collection);
								if (lastComparison != 0) {
									return lastComparison;
								}
							}

							lastComparison = Boolean.valueOf(this.isSetImgUrl())
									.compareTo(Boolean.valueOf(other.isSetImgUrl()));
							if (lastComparison != 0) {
								return lastComparison;
							} else {
								if (this.isSetImgUrl()) {
									lastComparison = org.apache.a.e.a(this.imgUrl,
											other.imgUrl);
									if (lastComparison != 0) {
										return lastComparison;
									}
								}

								lastComparison = Boolean.valueOf(this.isSetSourceName())
										.compareTo(Boolean.valueOf(other.isSetSourceName()));
								if (lastComparison != 0) {
									return lastComparison;
								} else {
									if (this.isSetSourceName()) {
										lastComparison = org.apache.a.e.a(this.sourceName,
												other.sourceName);
										if (lastComparison != 0) {
											return lastComparison;
										}
									}

									return 0;
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void a(org.apache.a.b.g iprot) throws org.apache.a.f {
		// Asks the factory for a new scheme on every call, then lets that scheme fill this
		// instance from the stream.
		SCHEMES.get(iprot.A()).b().a(iprot, this);
	}

	@Override
	public void b(org.apache.a.b.g oprot) throws org.apache.a.f {
		SCHEMES.get(oprot.A()).b().b(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("RelatedRead(");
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
		sb.append("url:");
		if (this.url == null) {
			sb.append("null");
		} else {
			sb.append(this.url);
		}

		sb.append(", ");
		sb.append("collection:");
		sb.append(this.collection);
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

		sb.append(")");
		return sb.toString();
	}

	/**
	 * Holds no checks. The standard scheme still calls it after reading and before writing.
	 */
	public void validate() {
	}

	static {
		// Keys the standard factory by org.apache.a.c.c and the tuple factory by org.apache.a.c.d,
		// the classes the two schemes extend.
		SCHEMES.put(org.apache.a.c.c.class,
				new RelatedRead.RelatedReadStandardSchemeFactory());
		SCHEMES.put(org.apache.a.c.d.class,
				new RelatedRead.RelatedReadTupleSchemeFactory());
		// The EnumMap keeps entries in field-number order. The imgUrl entry nests code 11, the
		// same code used for the strings, inside code 15, matching IMG_URL_FIELD_DESC.
		Map<RelatedReadField, org.apache.a.a.a_2> tmpMap = new EnumMap<>(RelatedReadField.class);
		tmpMap.put(RelatedReadField.ID, new org.apache.a.a.a_2("id", (byte) 3,
				new org.apache.a.a.b((byte) 10)));
		tmpMap.put(RelatedReadField.TITLE, new org.apache.a.a.a_2(
				"title", (byte) 3, new org.apache.a.a.b((byte) 11)));
		tmpMap.put(RelatedReadField.URL, new org.apache.a.a.a_2(
				"url", (byte) 3, new org.apache.a.a.b((byte) 11)));
		tmpMap.put(RelatedReadField.COLLECTION, new org.apache.a.a.a_2(
				"collection", (byte) 3, new org.apache.a.a.b((byte) 2)));
		tmpMap.put(RelatedReadField.IMG_URL,
				new org.apache.a.a.a_2(
						"imgUrl",
						(byte) 3,
						new org.apache.a.a.c(
								(byte) 15,
								new org.apache.a.a.b((byte) 11))));
		tmpMap.put(RelatedReadField.SOURCE_NAME, new org.apache.a.a.a_2(
				"sourceName", (byte) 3, new org.apache.a.a.b((byte) 11)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		org.apache.a.a.a_2.a(RelatedRead.class,
				metaDataMap);
	}

	/**
	 * Returns a new tuple scheme on each call to b, so no scheme object is shared between reads or
	 * writes.
	 */
	private static class RelatedReadTupleSchemeFactory implements org.apache.a.c.b {
		public RelatedRead.RelatedReadTupleScheme newScheme() {
			return new RelatedRead.RelatedReadTupleScheme();
		}

		@Override
		public org.apache.a.c.a_2 b() {
			return newScheme();
		}
	}

	/**
	 * Writes no field headers: the reader learns which fields follow only from the leading bit
	 * set, so both sides must keep the same bit order and the same field order.
	 */
	private static class RelatedReadTupleScheme extends org.apache.a.c.d {
		public void write(org.apache.a.b.g prot, RelatedRead struct) throws org.apache.a.f {
			org.apache.a.b.l oprot = (org.apache.a.b.l) prot;
			// the bit set tells the reader which fields follow
			BitSet optionals = new BitSet();
			if (struct.isSetId()) {
				optionals.set(0);
			}

			if (struct.isSetTitle()) {
				optionals.set(1);
			}

			if (struct.isSetUrl()) {
				optionals.set(2);
			}

			if (struct.isSetCollection()) {
				optionals.set(3);
			}

			if (struct.isSetImgUrl()) {
				optionals.set(4);
			}

			if (struct.isSetSourceName()) {
				optionals.set(5);
			}

			// Six bits, one per field in number order. A record with only title and url set writes
			// bits 1 and 2, then just those two strings.
			oprot.a(optionals, 6);
			if (struct.isSetId()) {
				oprot.a(struct.id);
			}

			if (struct.isSetTitle()) {
				oprot.a(struct.title);
			}

			if (struct.isSetUrl()) {
				oprot.a(struct.url);
			}

			if (struct.isSetCollection()) {
				oprot.a(struct.collection);
			}

			// The list goes out as its size followed by each string, with no element type code,
			// and the reader rebuilds it from that size alone.
			if (struct.isSetImgUrl()) {
				oprot.a(struct.imgUrl.size());
				for (String element : struct.imgUrl) {
					oprot.a(element);
				}
			}

			if (struct.isSetSourceName()) {
				oprot.a(struct.sourceName);
			}

		}

		@Override
		public void a(org.apache.a.b.g prot, d_2 struct) throws org.apache.a.f {
			read(prot, (RelatedRead) struct);
		}

		public void read(org.apache.a.b.g prot, RelatedRead struct) throws org.apache.a.f {
			org.apache.a.b.l iprot = (org.apache.a.b.l) prot;
			// The six bits must be read before any value, because each value follows only if its
			// bit is set and in the writer's order.
			BitSet incoming = iprot.b(6);
			if (incoming.get(0)) {
				struct.id = iprot.v();
				struct.setIdIsSet(true);
			}

			if (incoming.get(1)) {
				struct.title = iprot.x();
				struct.setTitleIsSet(true);
			}

			if (incoming.get(2)) {
				struct.url = iprot.x();
				struct.setUrlIsSet(true);
			}

			if (incoming.get(3)) {
				struct.collection = iprot.r();
				struct.setCollectionIsSet(true);
			}

			if (incoming.get(4)) {
				// The element code is fixed at 11 here because the tuple form never sends it. The
				// value read by u becomes list.b, the number of strings the loop reads.
				org.apache.a.b.d list = new org.apache.a.b.d((byte) 11, iprot.u());
				// Presized to list.b. A count of zero gives an empty, non-null list, which still
				// counts as present.
				struct.imgUrl = new ArrayList<>(list.b);
				for (int i = 0; i < list.b; ++i) {
					String element = iprot.x();
					struct.imgUrl.add(element);
				}

				struct.setImgUrlIsSet(true);
			}

			if (incoming.get(5)) {
				struct.sourceName = iprot.x();
				struct.setSourceNameIsSet(true);
			}

		}

		@Override
		public void b(org.apache.a.b.g prot, d_2 struct) throws org.apache.a.f {
			write(prot, (RelatedRead) struct);
		}
	}

	private static class RelatedReadStandardSchemeFactory implements org.apache.a.c.b {
		public RelatedRead.RelatedReadStandardScheme newScheme() {
			return new RelatedRead.RelatedReadStandardScheme();
		}

		@Override
		public org.apache.a.c.a_2 b() {
			return newScheme();
		}
	}

	/**
	 * Reads tagged fields in whatever order they arrive until a header with type code 0. A field
	 * with an unknown number, or with a type code other than the expected one, is handed to i.a
	 * and leaves the record unchanged.
	 */
	private static class RelatedReadStandardScheme extends org.apache.a.c.c<RelatedRead> {
		@Override
		public void a(org.apache.a.b.g iprot,
				RelatedRead struct) throws org.apache.a.f {
			iprot.h();

			while (true) {
				org.apache.a.b.c schemeField = iprot.j();
				// Type code 0 ends the record. validate then runs on whatever fields were filled
				// so far.
				if (schemeField.b == 0) {
					iprot.i();
					struct.validate();
					return;
				}

				// c carries the field number from the descriptors, so cases 1 to 6 match ID
				// through SOURCE_NAME.
				switch (schemeField.c) {
				case 1:
					if (schemeField.b == 10) {
						struct.id = iprot.v();
						struct.setIdIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot, schemeField.b);
					}
					break;
				case 2:
					if (schemeField.b == 11) {
						struct.title = iprot.x();
						struct.setTitleIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot, schemeField.b);
					}
					break;
				case 3:
					if (schemeField.b == 11) {
						struct.url = iprot.x();
						struct.setUrlIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot, schemeField.b);
					}
					break;
				case 4:
					if (schemeField.b == 2) {
						struct.collection = iprot.r();
						struct.setCollectionIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot, schemeField.b);
					}
					break;
				case 5:
					if (schemeField.b == 15) {
						// The element count comes from the list header returned by n, and o is
						// called after exactly that many strings.
						org.apache.a.b.d list = iprot.n();
						struct.imgUrl = new ArrayList<>(list.b);
						for (int i = 0; i < list.b; ++i) {
							String element = iprot.x();
							struct.imgUrl.add(element);
						}

						iprot.o();
						struct.setImgUrlIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot, schemeField.b);
					}
					break;
				case 6:
					if (schemeField.b == 11) {
						struct.sourceName = iprot.x();
						struct.setSourceNameIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot, schemeField.b);
					}
					break;
				default:
					org.apache.a.b.i.a(iprot, schemeField.b);
				}

				// Runs after every field, matched or not, before the next header is read.
				iprot.k();
			}
		}

		@Override
		public void b(org.apache.a.b.g oprot, RelatedRead struct) throws org.apache.a.f {
			// id and collection are written every time, even with their bits clear, while the four
			// reference fields are left out when null. A record read back through this scheme
			// therefore reports id and collection as set.
			struct.validate();
			oprot.a(RelatedRead.STRUCT_DESC);
			oprot.a(RelatedRead.ID_FIELD_DESC);
			oprot.a(struct.id);
			oprot.c();
			if (struct.title != null) {
				oprot.a(RelatedRead.TITLE_FIELD_DESC);
				oprot.a(struct.title);
				oprot.c();
			}

			if (struct.url != null) {
				oprot.a(RelatedRead.URL_FIELD_DESC);
				oprot.a(struct.url);
				oprot.c();
			}

			oprot.a(RelatedRead.COLLECTION_FIELD_DESC);
			oprot.a(struct.collection);
			oprot.c();
			if (struct.imgUrl != null) {
				oprot.a(RelatedRead.IMG_URL_FIELD_DESC);
				oprot.a(new org.apache.a.b.d((byte) 11, struct.imgUrl.size()));
				for (String element : struct.imgUrl) {
					oprot.a(element);
				}

				oprot.e();
				oprot.c();
			}

			if (struct.sourceName != null) {
				oprot.a(RelatedRead.SOURCE_NAME_FIELD_DESC);
				oprot.a(struct.sourceName);
				oprot.c();
			}

			oprot.d();
			oprot.b();
		}
	}
}
