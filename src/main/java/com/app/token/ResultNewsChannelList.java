/*
 * Wraps a Status and a list of NewsChannel records as one result and converts it to and from a
 * protocol stream with two schemes. The standard scheme uses tagged fields ended by type code 0;
 * the tuple scheme uses a leading two-bit presence set. Both fields are references, so presence
 * simply means non-null and no bit field is kept. Nested values are read and written by calling a
 * and b on each Status or NewsChannel. validate passes through to the status before writing and
 * after reading.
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

public class ResultNewsChannelList implements Serializable, Cloneable,
		Comparable, d_2<ResultNewsChannelList, ResultNewsChannelList.ResultNewsChannelListField> {
	private static final org.apache.a.b.k STRUCT_DESC = new org.apache.a.b.k("ResultNewsChannelList");
	private static final org.apache.a.b.c STATUS_FIELD_DESC = new org.apache.a.b.c("status", (byte) 12,
			(short) 1);
	private static final org.apache.a.b.c NEWS_CHANNEL_LIST_FIELD_DESC = new org.apache.a.b.c("newsChannelList", (byte) 15, (short) 2);
	/**
	 * Filled once in the static block with one factory per scheme kind. Read and write look up the
	 * protocol's entry here on each call.
	 */
	private static final Map<Class<? extends org.apache.a.c.a_2>, org.apache.a.c.b> SCHEMES = new HashMap<>();

	/**
	 * Numbers the two fields 1 and 2, matching the descriptors and the metaDataMap keys.
	 */
	public static enum ResultNewsChannelListField {
		STATUS((short) 1, "status"), NEWS_CHANNEL_LIST((short) 2,
				"newsChannelList");
		private static final Map<String, ResultNewsChannelListField> byName = new HashMap<>();
		private final short thriftId;
		private final String fieldName;

		private ResultNewsChannelListField(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}

		public String getFieldName() {
			return this.fieldName;
		}

		static {
			for (ResultNewsChannelListField field : EnumSet.allOf(ResultNewsChannelListField.class)) {
				byName.put(field.getFieldName(), field);
			}
		}
	}

	public static final Map<ResultNewsChannelListField, org.apache.a.a.a_2> metaDataMap;
	/**
	 * Present when non-null. setStatusIsSet(true) has no effect, and false drops the reference.
	 */
	public Status status;
	public List<NewsChannel> newsChannelList;

	public Status getStatus() {
		return this.status;
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public void setStatusIsSet(boolean value) {
		if (!value) {
			this.status = null;
		}

	}

	/**
	 * Gives 0 for a null list, so callers need not check isSetNewsChannelList first; an empty list
	 * also gives 0.
	 */
	public int getNewsChannelListSize() {
		return this.newsChannelList == null ? 0 : this.newsChannelList.size();
	}

	/**
	 * Returns the field itself, so changes the caller makes to the list show up in this record.
	 */
	public List<NewsChannel> getNewsChannelList() {
		return this.newsChannelList;
	}

	public boolean isSetNewsChannelList() {
		return this.newsChannelList != null;
	}

	public void setNewsChannelListIsSet(boolean value) {
		if (!value) {
			this.newsChannelList = null;
		}

	}

	@Override
	public boolean equals(Object that) {
		return that == null ? false
				: (that instanceof ResultNewsChannelList ? this
						.isEqualTo((ResultNewsChannelList) that) : false);
	}

	/**
	 * Absent on both sides counts as equal and absent on one side as unequal. status is compared
	 * with Status.equalsTo, and the list with List.equals, which compares elements pairwise in
	 * order.
	 */
	public boolean isEqualTo(ResultNewsChannelList that) {
		if (that == null) {
			return false;
		} else {
			boolean this_present_status = this.isSetStatus();
			boolean that_present_status = that.isSetStatus();
			if (this_present_status || that_present_status) {
				if (!this_present_status || !that_present_status) {
					return false;
				}

				if (!this.status.equalsTo(that.status)) {
					return false;
				}
			}

			boolean this_present_newsChannelList = this.isSetNewsChannelList();
			boolean that_present_newsChannelList = that.isSetNewsChannelList();
			if (this_present_newsChannelList || that_present_newsChannelList) {
				if (!this_present_newsChannelList
						|| !that_present_newsChannelList) {
					return false;
				}

				if (!this.newsChannelList.equals(that.newsChannelList)) {
					return false;
				}
			}

			return true;
		}
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public int compareTo(Object other) {
		return this.compareWith((ResultNewsChannelList) other);
	}

	/**
	 * Class name first, then status, then the list. For each field, unset sorts before set, and
	 * values are compared with e.a only when both are set. Example: a result without status sorts
	 * before one with status, whatever the lists hold.
	 */
	public int compareWith(ResultNewsChannelList other) {
		int lastComparison = 0;
		if (!this.getClass().equals(other.getClass())) {
			return this.getClass().getName()
					.compareTo(other.getClass().getName());
		} else {
			lastComparison = Boolean.valueOf(this.isSetStatus()).compareTo(
					Boolean.valueOf(other.isSetStatus()));
			if (lastComparison != 0) {
				return lastComparison;
			} else {
				if (this.isSetStatus()) {
					lastComparison = org.apache.a.e.a(
							this.status, other.status);
					if (lastComparison != 0) {
						return lastComparison;
					}
				}

				lastComparison = Boolean.valueOf(this.isSetNewsChannelList())
						.compareTo(Boolean.valueOf(other.isSetNewsChannelList()));
				if (lastComparison != 0) {
					return lastComparison;
				} else {
					if (this.isSetNewsChannelList()) {
						lastComparison = org.apache.a.e.a(
								this.newsChannelList, other.newsChannelList);
						if (lastComparison != 0) {
							return lastComparison;
						}
					}

					return 0;
				}
			}
		}
	}

	@Override
	public void a(org.apache.a.b.g iprot) throws org.apache.a.f {
		SCHEMES.get(iprot.A()).b().a(iprot, this);
	}

	@Override
	public void b(org.apache.a.b.g oprot) throws org.apache.a.f {
		SCHEMES.get(oprot.A()).b().b(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ResultNewsChannelList(");
		sb.append("status:");
		if (this.status == null) {
			sb.append("null");
		} else {
			sb.append(this.status);
		}

		sb.append(", ");
		sb.append("newsChannelList:");
		if (this.newsChannelList == null) {
			sb.append("null");
		} else {
			sb.append(this.newsChannelList);
		}

		sb.append(")");
		return sb.toString();
	}

	/**
	 * Checks the status only, and does nothing when it is null. List elements are not passed to
	 * validate here.
	 */
	public void validate() {
		if (this.status != null) {
			this.status.validate();
		}

	}

	static {
		// Keys the two factories by the classes their schemes extend, org.apache.a.c.c and
		// org.apache.a.c.d.
		SCHEMES.put(org.apache.a.c.c.class,
				new ResultNewsChannelList.ResultNewsChannelListStandardSchemeFactory());
		SCHEMES.put(org.apache.a.c.d.class,
				new ResultNewsChannelList.ResultNewsChannelListTupleSchemeFactory());
		Map<ResultNewsChannelListField, org.apache.a.a.a_2> tmpMap = new EnumMap<>(
				ResultNewsChannelListField.class);
		// status is described by code 12 with Status.class, and the list by code 15 wrapping code
		// 12 with NewsChannel.class, matching the two field descriptors.
		tmpMap.put(ResultNewsChannelListField.STATUS,
				new org.apache.a.a.a_2("status",
						(byte) 3,
						new org.apache.a.a.d((byte) 12,
								Status.class)));
		tmpMap.put(ResultNewsChannelListField.NEWS_CHANNEL_LIST,
				new org.apache.a.a.a_2("newsChannelList", (byte) 3,
						new org.apache.a.a.c((byte) 15,
								new org.apache.a.a.d((byte) 12, NewsChannel.class))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		org.apache.a.a.a_2.a(
				ResultNewsChannelList.class, metaDataMap);
	}

	private static class ResultNewsChannelListTupleSchemeFactory implements
			org.apache.a.c.b {
		public ResultNewsChannelList.ResultNewsChannelListTupleScheme newScheme() {
			return new ResultNewsChannelList.ResultNewsChannelListTupleScheme();
		}

		@Override
		public org.apache.a.c.a_2 b() {
			return newScheme();
		}
	}

	/**
	 * Sends a two-bit presence set and then only the present values, with no field headers, so the
	 * reader depends on the same bit order.
	 */
	private static class ResultNewsChannelListTupleScheme extends org.apache.a.c.d {
		public void write(org.apache.a.b.g prot, ResultNewsChannelList struct) throws org.apache.a.f {
			org.apache.a.b.l oprot = (org.apache.a.b.l) prot;
			// the bit set tells the reader which fields follow
			BitSet optionals = new BitSet();
			if (struct.isSetStatus()) {
				optionals.set(0);
			}

			if (struct.isSetNewsChannelList()) {
				optionals.set(1);
			}

			// Bit 0 is status and bit 1 is the list. With only the list set, bit 1 is written,
			// then the list size and each channel.
			oprot.a(optionals, 2);
			if (struct.isSetStatus()) {
				struct.status.b(oprot);
			}

			if (struct.isSetNewsChannelList()) {
				oprot.a(struct.newsChannelList.size());
				for (NewsChannel element : struct.newsChannelList) {
					element.b(oprot);
				}
			}

		}

		@Override
		public void a(org.apache.a.b.g prot, d_2 struct) throws org.apache.a.f {
			read(prot, (ResultNewsChannelList) struct);
		}

		public void read(org.apache.a.b.g prot, ResultNewsChannelList struct) throws org.apache.a.f {
			org.apache.a.b.l iprot = (org.apache.a.b.l) prot;
			// Reads the two bits first, so each value that follows is read only if the writer
			// marked it.
			BitSet incoming = iprot.b(2);
			if (incoming.get(0)) {
				struct.status = new Status();
				struct.status.a(iprot);
				struct.setStatusIsSet(true);
			}

			if (incoming.get(1)) {
				// Element code 12 is fixed locally, and only the count comes from the stream. Each
				// channel is built new and filled by its own a before being added.
				org.apache.a.b.d list = new org.apache.a.b.d((byte) 12, iprot.u());
				struct.newsChannelList = new ArrayList<>(list.b);

				for (int i = 0; i < list.b; ++i) {
					NewsChannel element = new NewsChannel();
					element.a(iprot);
					struct.newsChannelList.add(element);
				}

				struct.setNewsChannelListIsSet(true);
			}

		}

		@Override
		public void b(org.apache.a.b.g prot, d_2 struct) throws org.apache.a.f {
			write(prot, (ResultNewsChannelList) struct);
		}
	}

	private static class ResultNewsChannelListStandardSchemeFactory implements
			org.apache.a.c.b {
		public ResultNewsChannelList.ResultNewsChannelListStandardScheme newScheme() {
			return new ResultNewsChannelList.ResultNewsChannelListStandardScheme();
		}

		@Override
		public org.apache.a.c.a_2 b() {
			return newScheme();
		}
	}

	/**
	 * Loops over tagged fields until type code 0. A wrong type code or an unknown field number
	 * goes to i.a and leaves the record unchanged.
	 */
	private static class ResultNewsChannelListStandardScheme extends
			org.apache.a.c.c<ResultNewsChannelList> {
		@Override
		public void a(org.apache.a.b.g iprot,
				ResultNewsChannelList struct) throws org.apache.a.f {
			iprot.h();

			while (true) {
				org.apache.a.b.c schemeField = iprot.j();
				if (schemeField.b == 0) {
					iprot.i();
					struct.validate();
					return;
				}

				// c holds the field number: 1 builds a new Status, and 2 builds the channel list
				// from the header's count.
				switch (schemeField.c) {
				case 1:
					if (schemeField.b == 12) {
						struct.status = new Status();
						struct.status.a(iprot);
						struct.setStatusIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot, schemeField.b);
					}
					break;
				case 2:
					if (schemeField.b == 15) {
						org.apache.a.b.d list = iprot.n();
						struct.newsChannelList = new ArrayList<>(list.b);
						for (int i = 0; i < list.b; ++i) {
							NewsChannel element = new NewsChannel();
							element.a(iprot);
							struct.newsChannelList.add(element);
						}
						iprot.o();
						struct.setNewsChannelListIsSet(true);
					} else {
						org.apache.a.b.i.a(iprot, schemeField.b);
					}
					break;
				default:
					org.apache.a.b.i.a(iprot, schemeField.b);
				}

				iprot.k();
			}
		}

		@Override
		public void b(org.apache.a.b.g oprot,
				ResultNewsChannelList struct) throws org.apache.a.f {
			// validate runs first. Null fields are left out, so a record with neither field set
			// writes no field at all.
			struct.validate();
			oprot.a(ResultNewsChannelList.STRUCT_DESC);
			if (struct.status != null) {
				oprot.a(ResultNewsChannelList.STATUS_FIELD_DESC);
				struct.status.b(oprot);
				oprot.c();
			}

			if (struct.newsChannelList != null) {
				oprot.a(ResultNewsChannelList.NEWS_CHANNEL_LIST_FIELD_DESC);
				// The list header carries element code 12 and the size, then each NewsChannel
				// writes itself. e and c follow, the same pair of calls that closes the imgUrl
				// list in RelatedRead.
				oprot.a(new org.apache.a.b.d((byte) 12, struct.newsChannelList.size()));
				for (NewsChannel element : struct.newsChannelList) {
					element.b(oprot);
				}

				oprot.e();
				oprot.c();
			}

			oprot.d();
			oprot.b();
		}
	}
}
