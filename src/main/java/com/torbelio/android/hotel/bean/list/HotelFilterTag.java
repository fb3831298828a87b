/*
 * A three-level filter tree: a HotelFilterTag group holds DataListBean subgroups, and each
 * subgroup holds TagListBean tags. Each level is both Parcelable and IHotelTag, returning item
 * types 0, 1 and 2 so a single list can tell the levels apart. Only names, ids and child lists go
 * through the Parcel. Expand state, positions, selection and visibility are left at their field
 * defaults in an unparcelled copy.
 */
package com.torbelio.android.hotel.bean.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelio.android.hotel.adapter.list.IHotelTag;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterTag implements Parcelable, IHotelTag {
	/**
	 * Defaults to HIDE; despite its name, isExpand() returns this State rather than a boolean.
	 */
	private State						isExpand	= State.HIDE;
	/**
	 * Not written to the Parcel, so it reads 0 after unparcelling.
	 */
	private int positionInTitle;
	private String						group;
	private List<DataListBean>	data_list;

	public void setPositionInTitle(int positionInTitle) {
		this.positionInTitle = positionInTitle;
	}

	public int getPositionInTitle() {
		return positionInTitle;
	}

	public HotelFilterTag() {
	}

	/**
	 * Reads must follow the order of writeToParcel, group then data_list; readList uses
	 * DataListBean's class loader to find its CREATOR for each element.
	 */
	protected HotelFilterTag(Parcel in) {
		group = in.readString();
		data_list = new ArrayList();
		in.readList(data_list, DataListBean.class.getClassLoader());
	}

	public State isExpand() {
		return isExpand;
	}

	public void setExpand(State expand) {
		isExpand = expand;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public List<DataListBean> getData_list() {
		return data_list;
	}

	public void setData_list(List<DataListBean> data_list) {
		this.data_list = data_list;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(group);
		// Each DataListBean in the list is written through its own writeToParcel, which nests its
		// tag_list in turn.
		dest.writeList(data_list);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<HotelFilterTag> CREATOR = new Creator<HotelFilterTag>() {
		@Override
		public HotelFilterTag createFromParcel(Parcel in) {
			return new HotelFilterTag(in);
		}

		@Override
		public HotelFilterTag[] newArray(int size) {
			return new HotelFilterTag[size];
		}
	};

	@Override
	public int getItemIType() {
		// Type 0 marks the top group level.
		return 0;
	}

	public static class DataListBean implements Parcelable, IHotelTag {

		private State						expand	= State.HIDE;
		private String						sub_group;
		private List<TagListBean>	tag_list;

		public DataListBean() {

		}

		/**
		 * Same order as writeToParcel: sub_group, then tag_list.
		 */
		protected DataListBean(Parcel in) {
			sub_group = in.readString();
			tag_list = new ArrayList();
			in.readList(tag_list, TagListBean.class.getClassLoader());
		}

		public State isExpand() {
			return expand;
		}

		public void setExpand(State expand) {
			this.expand = expand;
		}

		public String getSub_group() {
			return sub_group;
		}

		public void setSub_group(String sub_group) {
			this.sub_group = sub_group;
		}

		public List<TagListBean> getTag_list() {
			return tag_list;
		}

		public void setTag_list(List<TagListBean> tag_list) {
			this.tag_list = tag_list;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(sub_group);
			dest.writeList(tag_list);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
			@Override
			public DataListBean createFromParcel(Parcel in) {
				return new DataListBean(in);
			}

			@Override
			public DataListBean[] newArray(int size) {
				return new DataListBean[size];
			}
		};

		@Override
		public int getItemIType() {
			// Type 1 marks the subgroup level.
			return 1;
		}

		public static class TagListBean implements Parcelable, IHotelTag {
			/**
			 * These defaults also apply after unparcelling: unselected, visible, and
			 * positionInMainTitle -1 until set.
			 */
			private boolean isSelected			= false;
			private boolean out					= false;
			private boolean visibility			= true;
			private boolean outter_display;

			private int positionInMainTitle	= -1;
			private int positionInSecondTitle;

			public int getPositionInSecondTitle() {
				return positionInSecondTitle;
			}

			public void setPositionInSecondTitle(int positionInSecondTitle) {
				this.positionInSecondTitle = positionInSecondTitle;
			}

			public boolean isSelected() {
				return isSelected;
			}

			public void setSelected(boolean selected) {
				isSelected = selected;
			}

			public boolean isVisibility() {
				return visibility;
			}

			public boolean isOutter_display() {
				return outter_display;
			}

			public void setOutter_display(boolean outter_display) {
				this.outter_display = outter_display;
			}

			public void setVisibility(boolean visibility) {
				this.visibility = visibility;
			}

			private String	tag_id;
			private String	name;

			public String getTag_id() {
				return tag_id;
			}

			public void setTag_id(String tag_id) {
				this.tag_id = tag_id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public TagListBean() {

			}

			/**
			 * Only tag_id and name are read, in the order writeToParcel writes them.
			 */
			protected TagListBean(Parcel in) {
				tag_id = in.readString();
				name = in.readString();
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(tag_id);
				dest.writeString(name);
			}

			public void setPositionInMainTitle(int positionInMainTitle) {
				this.positionInMainTitle = positionInMainTitle;
			}

			public int getPositionInMainTitle() {
				return positionInMainTitle;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
				@Override
				public TagListBean createFromParcel(Parcel in) {
					return new TagListBean(in);
				}

				@Override
				public TagListBean[] newArray(int size) {
					return new TagListBean[size];
				}
			};

			@Override
			public int getItemIType() {
				// Type 2 marks the tag level.
				return 2;
			}
		}
	}

	/**
	 * Shared by the group and subgroup levels, and both start at HIDE.
	 */
	public enum State {
		HIDE, COLLAPSE, EXPAND
	}
}
