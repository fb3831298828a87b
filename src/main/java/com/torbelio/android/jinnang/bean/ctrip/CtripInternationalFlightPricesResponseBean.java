/*
 * Models a flight price search response: a list of results, each with dates, carrier, cabin class,
 * price, tax and a list of flight segments. Each segment carries sequence numbers, a flight
 * number, times and an equipment code, plus separate nested types for the departure and arrival
 * city and airport. Unlike the airport beans, no field here has a default, so every reference
 * stays null and every number 0 or false until it is set or parsed. Nothing here parses dates or
 * validates codes; values are stored exactly as given.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import java.util.List;

/**
 * Any fields beyond the result list come from the base class it extends.
 */
public class CtripInternationalFlightPricesResponseBean extends CtripBaseBean {
    /**
     * Null until set; getSearchResult returns this field itself, so an empty result (an empty
     * list) and a missing one (null) are different cases.
     */
    private List<SearchResultBean> SearchResult;

    public List<SearchResultBean> getSearchResult() {
        return SearchResult;
    }

    public void setSearchResult(List<SearchResultBean> SearchResult) {
        this.SearchResult = SearchResult;
    }

    /**
     * One priced result; its total cost comes from getTotalPrice rather than from a stored field.
     */
    public static class SearchResultBean {

        /**
         * Date strings are kept as text; parse them with a known format before comparing or
         * sorting them.
         */
        private String OutboundDate;
        /**
         * Typed as Object, so whatever value is put here is kept without conversion, and callers
         * must check its runtime type before they use it.
         */
        private Object InboundDate;
        /**
         * Carrier code and carrier name are separate strings, and nothing here keeps them
         * consistent with each other.
         */
        private String TicketingCarrierCode;
        private String TicketingCarrierName;
        /**
         * Price and Tax are separate ints that are combined only in getTotalPrice.
         */
        private int Price;
        private int Tax;
        /**
         * Free text; no enumeration restricts which cabin class values appear.
         */
        private String CabinClass;

        /**
         * Segments of this result; null until set, so iterate over it only after a null check.
         */
        private List<FlightListBean> FlightList;

        public String getOutboundDate() {
            return OutboundDate;
        }

        public void setOutboundDate(String OutboundDate) {
            this.OutboundDate = OutboundDate;
        }

        public Object getInboundDate() {
            return InboundDate;
        }

        public void setInboundDate(Object InboundDate) {
            this.InboundDate = InboundDate;
        }

        public String getTicketingCarrierCode() {
            return TicketingCarrierCode;
        }

        public void setTicketingCarrierCode(String TicketingCarrierCode) {
            this.TicketingCarrierCode = TicketingCarrierCode;
        }

        public String getTicketingCarrierName() {
            return TicketingCarrierName;
        }

        public void setTicketingCarrierName(String TicketingCarrierName) {
            this.TicketingCarrierName = TicketingCarrierName;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getTax() {
            return Tax;
        }

        public void setTax(int Tax) {
            this.Tax = Tax;
        }

        public String getCabinClass() {
            return CabinClass;
        }

        public void setCabinClass(String CabinClass) {
            this.CabinClass = CabinClass;
        }

        /**
         * Adds the tax to the price on each call; for example, Price 1200 and Tax 350 give 1550,
         * and with both unset it returns 0.
         */
        public int getTotalPrice() {
            return Price + Tax;
        }

        public List<FlightListBean> getFlightList() {
            return FlightList;
        }

        public void setFlightList(List<FlightListBean> FlightList) {
            this.FlightList = FlightList;
        }

        /**
         * One flight segment; OrigDestSeqID and SegmentSeqID are plain ints that default to 0, so
         * a segment without them cannot be told apart from one numbered 0.
         */
        public static class FlightListBean {
            private int OrigDestSeqID;
            private int SegmentSeqID;
            private String FlightNumber;

            /**
             * The departure and arrival cities use separate types with identical fields, so a
             * DepartCityBean cannot be passed where an ArrivalCityBean is expected, and a field
             * added to one must be added to the other by hand.
             */
            private DepartCityBean DepartCity;

            private ArrivalCityBean ArrivalCity;
            /**
             * Take-off and arrival times are strings; nothing here checks that the arrival comes
             * after the take-off.
             */
            private String TakeOffDateTime;
            private String ArrivalDateTime;

            /**
             * The two airport types mirror each other in the same way as the two city types.
             */
            private DepartAirportBean DepartAirport;

            private ArrivalAirportBean ArrivalAirport;
            /**
             * Stored as text and not looked up or checked here.
             */
            private String EquipmentCode;


            /**
             * Returns the int as stored, which is 0 if it was never set or parsed.
             */
            public int getOrigDestSeqID() {
                return OrigDestSeqID;
            }

            public void setOrigDestSeqID(int OrigDestSeqID) {
                this.OrigDestSeqID = OrigDestSeqID;
            }

            public int getSegmentSeqID() {
                return SegmentSeqID;
            }

            public void setSegmentSeqID(int SegmentSeqID) {
                this.SegmentSeqID = SegmentSeqID;
            }

            public String getFlightNumber() {
                return FlightNumber;
            }

            public void setFlightNumber(String FlightNumber) {
                this.FlightNumber = FlightNumber;
            }

            public DepartCityBean getDepartCity() {
                return DepartCity;
            }

            public void setDepartCity(DepartCityBean DepartCity) {
                this.DepartCity = DepartCity;
            }

            public ArrivalCityBean getArrivalCity() {
                return ArrivalCity;
            }

            public void setArrivalCity(ArrivalCityBean ArrivalCity) {
                this.ArrivalCity = ArrivalCity;
            }

            public String getTakeOffDateTime() {
                return TakeOffDateTime;
            }

            public void setTakeOffDateTime(String TakeOffDateTime) {
                this.TakeOffDateTime = TakeOffDateTime;
            }

            public String getArrivalDateTime() {
                return ArrivalDateTime;
            }

            public void setArrivalDateTime(String ArrivalDateTime) {
                this.ArrivalDateTime = ArrivalDateTime;
            }

            public DepartAirportBean getDepartAirport() {
                return DepartAirport;
            }

            public void setDepartAirport(DepartAirportBean DepartAirport) {
                this.DepartAirport = DepartAirport;
            }

            public ArrivalAirportBean getArrivalAirport() {
                return ArrivalAirport;
            }

            public void setArrivalAirport(ArrivalAirportBean ArrivalAirport) {
                this.ArrivalAirport = ArrivalAirport;
            }

            public String getEquipmentCode() {
                return EquipmentCode;
            }

            public void setEquipmentCode(String EquipmentCode) {
                this.EquipmentCode = EquipmentCode;
            }

            /**
             * Departure city: ids are ints that default to 0, names and codes are strings that
             * stay null when absent, and IsDomestic defaults to false.
             */
            public static class DepartCityBean {
                private int CityID;
                private String CityCode;
                private String CityName;
                private String CityNameEN;
                private int ProvinceID;
                /**
                 * A 0 here means either that the id was never set or that the id really is 0; this
                 * class cannot tell the two apart.
                 */
                private int CountryID;
                private String CountryName;
                private String CountryNameEN;
                private boolean IsDomestic;

                public int getCityID() {
                    return CityID;
                }

                public void setCityID(int CityID) {
                    this.CityID = CityID;
                }

                public String getCityCode() {
                    return CityCode;
                }

                public void setCityCode(String CityCode) {
                    this.CityCode = CityCode;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }

                public String getCityNameEN() {
                    return CityNameEN;
                }

                public void setCityNameEN(String CityNameEN) {
                    this.CityNameEN = CityNameEN;
                }

                public int getProvinceID() {
                    return ProvinceID;
                }

                public void setProvinceID(int ProvinceID) {
                    this.ProvinceID = ProvinceID;
                }

                public int getCountryID() {
                    return CountryID;
                }

                public void setCountryID(int CountryID) {
                    this.CountryID = CountryID;
                }

                public String getCountryName() {
                    return CountryName;
                }

                public void setCountryName(String CountryName) {
                    this.CountryName = CountryName;
                }

                public String getCountryNameEN() {
                    return CountryNameEN;
                }

                public void setCountryNameEN(String CountryNameEN) {
                    this.CountryNameEN = CountryNameEN;
                }

                /**
                 * The getter name comes from putting "is" in front of the field name IsDomestic,
                 * which gives isIsDomestic; renaming it changes the property name that
                 * reflection-based tools derive from it.
                 */
                public boolean isIsDomestic() {
                    return IsDomestic;
                }

                public void setIsDomestic(boolean IsDomestic) {
                    this.IsDomestic = IsDomestic;
                }
            }

            /**
             * Arrival city: the same fields and defaults as the departure city type, kept as a
             * separate type.
             */
            public static class ArrivalCityBean {
                private int CityID;
                private String CityCode;
                private String CityName;
                private String CityNameEN;
                private int ProvinceID;
                private int CountryID;
                private String CountryName;
                private String CountryNameEN;
                private boolean IsDomestic;

                public int getCityID() {
                    return CityID;
                }

                public void setCityID(int CityID) {
                    this.CityID = CityID;
                }

                public String getCityCode() {
                    return CityCode;
                }

                public void setCityCode(String CityCode) {
                    this.CityCode = CityCode;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }

                public String getCityNameEN() {
                    return CityNameEN;
                }

                public void setCityNameEN(String CityNameEN) {
                    this.CityNameEN = CityNameEN;
                }

                public int getProvinceID() {
                    return ProvinceID;
                }

                public void setProvinceID(int ProvinceID) {
                    this.ProvinceID = ProvinceID;
                }

                public int getCountryID() {
                    return CountryID;
                }

                public void setCountryID(int CountryID) {
                    this.CountryID = CountryID;
                }

                public String getCountryName() {
                    return CountryName;
                }

                public void setCountryName(String CountryName) {
                    this.CountryName = CountryName;
                }

                public String getCountryNameEN() {
                    return CountryNameEN;
                }

                public void setCountryNameEN(String CountryNameEN) {
                    this.CountryNameEN = CountryNameEN;
                }

                /**
                 * Follows the same naming as the departure city getter, so both city types expose
                 * the flag under the same property name.
                 */
                public boolean isIsDomestic() {
                    return IsDomestic;
                }

                public void setIsDomestic(boolean IsDomestic) {
                    this.IsDomestic = IsDomestic;
                }
            }

            /**
             * Departure airport: terminal, code and names are all strings and stay null until set.
             */
            public static class DepartAirportBean {
                /**
                 * An unset terminal is null, which is different from an empty string, so check for
                 * both when displaying it.
                 */
                private String Terminal;
                private String PortCode;
                private String PortName;
                private String PortNameEN;

                public String getTerminal() {
                    return Terminal;
                }

                public void setTerminal(String Terminal) {
                    this.Terminal = Terminal;
                }

                public String getPortCode() {
                    return PortCode;
                }

                public void setPortCode(String PortCode) {
                    this.PortCode = PortCode;
                }

                public String getPortName() {
                    return PortName;
                }

                public void setPortName(String PortName) {
                    this.PortName = PortName;
                }

                public String getPortNameEN() {
                    return PortNameEN;
                }

                public void setPortNameEN(String PortNameEN) {
                    this.PortNameEN = PortNameEN;
                }
            }

            /**
             * Arrival airport, with the same four string fields as the departure airport type.
             */
            public static class ArrivalAirportBean {
                private String Terminal;
                private String PortCode;
                private String PortName;
                private String PortNameEN;

                public String getTerminal() {
                    return Terminal;
                }

                public void setTerminal(String Terminal) {
                    this.Terminal = Terminal;
                }

                public String getPortCode() {
                    return PortCode;
                }

                public void setPortCode(String PortCode) {
                    this.PortCode = PortCode;
                }

                public String getPortName() {
                    return PortName;
                }

                public void setPortName(String PortName) {
                    this.PortName = PortName;
                }

                public String getPortNameEN() {
                    return PortNameEN;
                }

                public void setPortNameEN(String PortNameEN) {
                    this.PortNameEN = PortNameEN;
                }
            }
        }
    }
}
