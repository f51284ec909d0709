/*
 * Gson model of a record's detail data: raw general-info rows, physical fascicles and related
 * child records. General-info rows arrive as string maps. They become HoldEntry objects lazily, on
 * the first getHoldEntries call, with statuses parsed through HoldStatus.fromString and
 * LoanStatus.fromString. Each HoldEntry keeps a reference to its source map, so the maps are
 * shared between this object and its entries.
 */
package app.review;

import app.physical.catalog.HoldStatus;
import app.physical.catalog.LoanStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordDetails {

    @Expose
    @SerializedName("upperLevelTitle")
    private Object upperLevelTitle;

    @Expose
    @SerializedName("upperLevelRecordId")
    private Object upperLevelRecordId;

    @Expose
    @SerializedName("generalInfoList")
    private final List<HashMap<String, String>> generalInfoList = null;

    @Expose
    @SerializedName("physicalInfoFasciclesList")
    private List<PhysicalFascicle> physicalInfoFasciclesList = null;

    @Expose
    @SerializedName("descendientesInfoList")
    private List<ChildRecord> descendientesInfoList = null;

    /**
     * Cache built from generalInfoList on the first getHoldEntries call; null until then.
     */
    private List<HoldEntry> holdEntries;

    public List<HoldEntry> getHoldEntries() {
        // Builds the list once and returns that same list on later calls, so later changes to
        // generalInfoList are not reflected. generalInfoList must be non-null here or iterator()
        // throws NullPointerException. For a row {recordId "r1", libraryName "Main", returnDate
        // absent}, the entry gets id "r1", library "Main" and return date "".
        if (holdEntries == null) {
            holdEntries = new ArrayList<>();
            final Iterator<HashMap<String, String>> iterator = generalInfoList.iterator();
            while (iterator.hasNext()) {
                final HashMap<String, String> item = iterator.next();
                // The whole row map goes in as extraFields, so the entry and generalInfoList share
                // one map.
                HoldEntry entry = new HoldEntry(item, item.get("recordId"),
                        item.get("libraryName"),
                        HoldStatus.fromString(item.get("holdInfo")),
                        item.get("returnDate"),
                        LoanStatus.fromString(item.get("availability")));
                holdEntries.add(entry);
            }
        }
        return holdEntries;
    }

    public List<ChildRecord> getUpperLevelRecords() {
        // Returns the list read from descendientesInfoList, or null when the key was absent.
        return descendientesInfoList;
    }

    public List<PhysicalFascicle> getPhysicalFascicles() {
        return physicalInfoFasciclesList;
    }

    /**
     * One general-info row in typed form, plus the row's map for its remaining keys.
     */
    static public class HoldEntry {

        private final HashMap<String, String> extraFields;
        private final String recordId;
        private final String libraryName;
        private final HoldStatus holdInfo;
        /**
         * Defaults to "" so that a null returnDay leaves an empty string instead of null.
         */
        private String returnDate = "";
        private final LoanStatus availability;

        public HoldEntry(HashMap<String, String> extraFields,
                         String recordId,
                         String libraryName,
                         HoldStatus holdStatus, String returnDay,
                         LoanStatus availability) {
            this.extraFields = extraFields;
            this.recordId = recordId;
            this.libraryName = libraryName;
            this.holdInfo = holdStatus;
            if (returnDay != null) {
                returnDate = returnDay;
            }
            this.availability = availability;
        }

        public HashMap<String, String> getExtraFields() {
            // Removes five known keys from the shared map before returning it, so the row inside
            // generalInfoList loses them too. Repeated calls give the same result, since removing
            // an absent key changes nothing. returnDate is not among the removed keys and stays in
            // the returned map.
            extraFields.remove("recordId");
            extraFields.remove("libraryName");
            extraFields.remove("availability");
            extraFields.remove("holdInfo");
            extraFields.remove("previousHolds");
            return extraFields;
        }

        public LoanStatus getAvailability() {
            return availability;
        }

        public HoldStatus getHoldInfo() {
            return holdInfo;
        }

        public String getReturnDateLabel() {
            // Returns the library name, or "--" when it is null or empty; e.g. "" gives "--".
            return (libraryName != null
                    && !libraryName.isEmpty())? libraryName : "--";
        }

        public String getLibraryName() {
            // Returns the stored record id.
            return recordId;
        }

        public String getPreviousHolds() {
            // Returns the stored return date, or "" when none was given.
            return returnDate;
        }

    }

    /**
     * One fascicle of a physical record: number, year, record id and link, all kept as strings.
     */
    static public class PhysicalFascicle {

        @Expose
        @SerializedName("link")
        private String link;

        @Expose
        @SerializedName("number")
        private String number;

        @Expose
        @SerializedName("recordId")
        private String recordId;

        @Expose
        @SerializedName("year")
        private String year;

        public String getNumber() {
            return number;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getYear() {
            return year;
        }

    }

    /**
     * Reference to a related record, holding only its id and title.
     */
    static public class ChildRecord {

        @Expose
        @SerializedName("recordId")
        private String recordId;

        @Expose
        @SerializedName("title")
        private String title;

        public String getRecordId() {
            return recordId;
        }

        public String getTitle() {
            return title;
        }

    }
}
