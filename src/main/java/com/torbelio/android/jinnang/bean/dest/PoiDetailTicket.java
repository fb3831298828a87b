/*
 * Holds a point's ticket data and flattens it into a list of typed view items. The top level keeps
 * groups (ListsModel), each group holds sections (TicketList), and each section holds single
 * tickets (TicketModel). setTicket trims each section to its first SHOW_SIZE tickets and records
 * how many were left over. getConvertList then builds a cached, flat item list from the trimmed
 * sections. The trim must therefore run before a group's list is first built, because the cached
 * list is not rebuilt afterwards.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainDestItemV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoiDetailTicket implements Serializable {

    /**
     * Groups of ticket sections; null until set.
     */
    private List<ListsModel> lists;
    /**
     * 门票总数
     */
    private int    count;
    /**
     * 门票最低价
     */
    private String min_price;

    public List<ListsModel> getLists() {
        return lists;
    }

    public void setLists(List<ListsModel> lists) {
        this.lists = lists;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    /**
     * One group of ticket sections with a title and a selection flag. Its flattened item list is
     * built on demand by getConvertList.
     */
    public static class ListsModel implements Serializable {
        private String         title;
        private List<TicketList> lists;
        private boolean isSelected;
        /**
         * Transient, so it is not serialized; after deserialization it is null and getConvertList
         * creates and refills it.
         */
        private transient List<IMainDestItemV2> viewList;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<TicketList> getLists() {
            return lists;
        }

        public void setLists(List<TicketList> lists) {
            this.lists = lists;
        }

        /**
         * Builds the list once and then returns the same list on every later call. Replacing lists
         * afterwards does not refresh it. If lists is empty nothing is added, so the next call
         * tries again. Example: two sections with 5 and 0 tickets give the header, a title, the 3
         * shown tickets and the first section itself; the empty section adds nothing.
         */
        public List<IMainDestItemV2> getConvertList() {
            if (viewList == null) {
                viewList = new ArrayList<>();
            }
            if (CollectionUtil.isNotEmpty(viewList)) {
                return viewList;
            } else {
                if (CollectionUtil.isNotEmpty(lists)) {
                    // The header item goes in once, ahead of all sections, and only when at least
                    // one section exists.
                    viewList.add(new CommonTitleEntity(23));
                    for (int i = 0; i < lists.size(); i++) {
                        // A section with no tickets adds neither a title nor tickets.
                        if (CollectionUtil.isNotEmpty(lists.get(i).getTicket())) {
                            viewList.add(new CommonTitleEntity(20).title(lists.get(i).getType()));
                            viewList.addAll(lists.get(i).getTicket());
                            // The section itself is appended only when setTicket found more than
                            // SHOW_SIZE tickets, so it follows its own visible tickets.
                            if(lists.get(i).moreSize > 0 ) {
                                viewList.add(lists.get(i));
                            }
                        }
                    }
                }
            }
            return viewList;
        }
    }

    /**
     * A titled section of tickets whose setter splits the tickets into a shown part and an
     * overflow part.
     */
    public static class TicketList implements IMainDestItemV2, Serializable {
        /**
         * The number of tickets kept in the shown list; the rest go to tempTicket.
         */
        public static final int SHOW_SIZE = 3;

        private String type;
        private List<TicketModel> ticket;
        /**
         * Ticket count minus SHOW_SIZE, so it is negative for short sections: 2 tickets give 2 - 3
         * = -1. Only values above zero mean tickets are held back.
         */
        private int     moreSize;
        private boolean showMore;
        /**
         * The tickets past SHOW_SIZE, copied out of the shown list; it is left unchanged when the
         * new list is short.
         */
        private List<TicketModel> tempTicket;

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }

        public List<TicketModel> getTempTicket() {
            return tempTicket;
        }

        public void setTempTicket(List<TicketModel> tempTicket) {
            this.tempTicket = tempTicket;
        }

        public int getMoreSize() {
            return moreSize;
        }

        public void setMoreSize(int moreSize) {
            this.moreSize = moreSize;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<TicketModel> getTicket() {
            return ticket;
        }

        /**
         * Mutates the list passed in. Example: 5 tickets give moreSize 2, tickets 4 and 5 are
         * copied to tempTicket and then removed, so ticket keeps 3 entries. The list must support
         * removal, because subList().clear() removes from the backing list.
         */
        public void setTicket(List<TicketModel> ticket) {
            this.ticket = ticket;
            moreSize = CollectionUtil.size(ticket) - SHOW_SIZE;
            if(CollectionUtil.size(ticket) > SHOW_SIZE) {
                // items beyond SHOW_SIZE move to tempTicket and are removed from the shown list
                List<PoiDetailTicket.TicketModel> temptList = ticket.subList(SHOW_SIZE, CollectionUtil.size(ticket));
                // The copy has to happen before the clear, because subList is a live view and
                // clearing it would empty anything still backed by it.
                tempTicket = new ArrayList<>(temptList);
                if(CollectionUtil.isNotEmpty(temptList)) {
                    temptList.clear();
                }
                // showMore is reset only when there is overflow; a short list leaves it as it was.
                setShowMore(false);
            }
        }

        /**
         * Returns 22, the item type getConvertList relies on when it appends the section as a
         * trailing entry.
         */
        @Override
        public int getItemIType() {
            return 22;
        }
    }

    /**
     * One ticket row, with links for its detail and order pages and a list of tags. Its item type
     * is 21.
     */
    public static class TicketModel implements IMainDestItemV2, Serializable {
        private String       id;
        private String       name;
        private String       price;
        private String       skip_url;   //跳转
        private String       order_url;  //订单跳转
        private List<String> tags_sort;  //标签列表
        private boolean visibility;

        public boolean isVisibility() {
            return visibility;
        }

        public void setVisibility(boolean visibility) {
            this.visibility = visibility;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getTags_sort() {
            return tags_sort;
        }

        public void setTags_sort(List<String> tags_sort) {
            this.tags_sort = tags_sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSkip_url() {
            return skip_url;
        }

        public void setSkip_url(String skip_url) {
            this.skip_url = skip_url;
        }

        public String getOrder_url() {
            return order_url;
        }

        public void setOrder_url(String order_url) {
            this.order_url = order_url;
        }

        @Override
        public int getItemIType() {
            return 21;
        }
    }

}
