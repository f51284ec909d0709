/*
 * Flattens a catalog record into one Parcelable object. Constructors copy a RecordItem or
 * RecordSearchResponse field by field under different names, or start from just a product code,
 * and the Parcel constructor rebuilds whatever writeToParcel wrote, in the same order. buildKey
 * joins tags, features and extension into a key that getTypeInfo turns into a cached IconFormat;
 * getDisplayId uses that key and the cache, while isStandardType and hasValidCategory use the
 * manufacturer LabeledCode. Several list and string getters substitute empty values for null, so
 * these derivations also work on sparsely filled records.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import format.IconFormat;
import app.physical.catalog.PhysicalFormat;
import app.review.RecordItem;
import app.review.RecordSummary;
import app.response.RecordSearchResponse;

    public class Product implements Parcelable {

        /**
         * Android uses this to rebuild products from a Parcel; it delegates to the protected
         * Parcel constructor.
         */
        public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
            public Product createFromParcel(Parcel parcel) {
                return new Product(parcel);
            }

            public Product[] newArray(int size) {
                return new Product[size];
            }
        };

        private List<String> addons;
        private String barcode;
        private Integer ageLimit;
        private Boolean archived;
        /**
         * Starts as FALSE, but the record constructors overwrite it with a source value that may
         * be null; isBlocked maps null to false.
         */
        private Boolean blocked = Boolean.FALSE;
        private String caption;
        private Integer sizeLimit;
        private String category;
        private String detail;

        private Boolean favorite;
        private List<String> features;
        private String footer;

        private String extension;
        /**
         * Cache filled lazily by getTypeInfo and replaced by setTypeInfo; writeToParcel never
         * writes it, so an unparceled copy rebuilds it on first use.
         */
        private IconFormat typeInfo;
        private Boolean enabled;
        private String header;
        private String productCode;
        private String group;
        private String image;
        private String note;
        private String link;
        private String model;
        private String material;
        private String name;
        private String origin;
        private String description2;
        private String sku;
        private String size;
        private String storeRef;
        private String unit;
        private String vendor;
        /**
         * No constructor except the Parcel one assigns this, so it is 0.0 on every other path.
         */
        private float rating;
        private String weight;
        private LabeledCode manufacturer;
        /**
         * Kept null until assigned; getVariants and getTags hand out an empty list in that case.
         */
        private List<String> variants = null;
        private List<String> tags = null;
        private Boolean available;
        private List<Object> extras;
        private List<String> alternatives;
        private List<String> extraCodes;
        private List<RecordSummary> components;
        private String suffix;
        private boolean visible;
        private boolean taxable;
        private boolean discounted;
        private String rawCode;
        private String category2;
        private Integer sortOrder;
        private Integer position;
        private Integer index;
        private Integer level;
        private Integer rank;
        private String subtitle;

        public Product() {
            // The chained assignment gives all five counters the same boxed zero, so their getters
            // return 0 instead of null on a fresh product.
            Integer zero = index = 0;
            position = zero;
            sortOrder = zero;
            index = zero;
            level = zero;
            rank = zero;
        }

        /**
         * Copies a RecordItem into this product; source and target names differ, for example the
         * title goes into model and the ISBN into name, so check this mapping before reusing a
         * field elsewhere.
         */
        public Product(RecordItem item) {
            Integer zero = index = 0;
            position = zero;
            sortOrder = zero;
            index = zero;
            level = zero;
            rank = zero;
            this.category = item.getAuthor();
            productCode = item.getRecordId();
            enabled = item.getSpecialFormatLabel();
            this.description2 = item.getDescription();
            this.category2 = item.getIconId();
            this.category = item.getAuthor();
            this.model = item.getTitle();
            this.size = item.getType();
            this.group = item.getCoverUrl();
            this.tags = item.getFormats();
            this.image = item.getGradeLevel();
            this.name = item.getIsbn();
            this.link = item.getLanguageCode();
            this.note = item.getPublicationDate();
            this.detail = item.getPublisher();
            this.sku = item.getSeriesPosition();
            this.barcode = item.getSubject();
            this.vendor = item.getOriginalImageUrl();
            this.variants = item.getSubjectsList();
            this.extras = item.getSubjectsBisacCodes();
            this.weight = item.getFileType();
            this.unit = item.getModificationDate();
            this.features = item.getResourceTypesWithFormat();
            this.origin = item.getSeries();
            this.material = item.getReleaseDate();
            this.alternatives = item.getLanguage();
            // This and the other Boolean and Integer copies below keep null when the source has no
            // value.
            this.blocked = item.getFreeDownload();
            this.archived = item.getPayPerCheckout();
            this.ageLimit = item.getTotalCheckouts();
            this.sizeLimit = item.getTotalViews();
            this.available = item.getHasPreview();
            this.discounted = item.isPpuLicenseComplete();
            // LabeledCode turns a null attached resource into empty code and label, so
            // manufacturer itself is never null on this path.
            this.manufacturer = new LabeledCode(item.getAttachedResource());
            this.storeRef = item.getExternalLink();
            this.rawCode = item.getPhysicalFormat();
            this.header = item.getSpecialFormat();
            this.caption = item.getFileSize();
            this.subtitle = item.getSubtitle();
            this.footer = item.getLearningExperienceId();
            this.extension = item.getFileFormat();
            this.components = item.getSubjects();
            this.extraCodes = item.getNarrators();
            this.addons = item.getThemata();
            this.visible = item.isAuthorFollowedByActiveUser();
            this.taxable = item.isContainer();
            this.suffix = item.getRhId();
        }

        /**
         * Same mapping as the RecordItem constructor, but manufacturer, extras, components,
         * visible, taxable and suffix are not assigned and keep null or false. With manufacturer
         * null, hasValidCategory is false and getNormalizedTypeInfo works from an empty label.
         */
        public Product(RecordSearchResponse listItem) {
            Integer zero = index = 0;
            position = zero;
            sortOrder = zero;
            index = zero;
            level = zero;
            rank = zero;
            this.category = listItem.getAuthor();
            productCode = listItem.getId();
            enabled = listItem.getActive();
            this.description2 = listItem.getDescription();
            this.category2 = listItem.getIconId();
            this.category = listItem.getAuthor();
            this.model = listItem.getTitle();
            this.size = listItem.getType();
            this.group = listItem.getCoverImageUrl();
            this.tags = listItem.getFormats();
            this.image = listItem.getGradeLevel();
            this.name = listItem.getIsbn();
            this.link = listItem.getLanguage();
            this.note = listItem.getPublicationDate();
            this.detail = listItem.getPublisher();
            this.sku = listItem.getSeriesPosition();
            this.barcode = listItem.getSubject();
            this.vendor = listItem.getOriginalImageUrl();
            this.variants = listItem.getSubjects();
            this.weight = listItem.getFileType();
            this.unit = listItem.getModificationDate();
            this.features = listItem.getResourceTypes();
            this.origin = listItem.getSeries();
            this.material = listItem.getReleaseDate();
            this.alternatives = listItem.getAvailableIssueDates();
            this.blocked = listItem.getFreeDownload();
            this.archived = listItem.getPayPerCheckout();
            this.ageLimit = listItem.getTotalCheckouts();
            this.sizeLimit = listItem.getTotalViews();
            this.available = listItem.getHasPreview();
            // TRUE.equals maps a null or false source to false, so the primitive field gets no
            // unboxing of null.
            this.discounted = Boolean.TRUE.equals(listItem.getPpuLicenseComplete());
            this.storeRef = listItem.getExternalLink();
            this.rawCode = listItem.getPhysicalFormat();
            this.header = listItem.getSpecialFormat();
            this.caption = listItem.getFileSize();
            this.subtitle = listItem.getSubtitle();
            this.footer = listItem.getLearningExperienceId();
            this.extension = listItem.getFileFormat();
            this.extraCodes = listItem.getNarrators();
            this.addons = listItem.getThemata();
        }

        /**
         * Only the code and the zeroed counters are set; every other field stays null, and the
         * getters with fallbacks cover tags, features, variants, alternatives, extension and
         * header.
         */
        public Product(String productCode) {
            Integer zero = index = 0;
            position = zero;
            sortOrder = zero;
            index = zero;
            level = zero;
            rank = zero;
            this.productCode = productCode;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving
         * one read without the matching write shifts every later value into the wrong field.
         */
        protected Product(Parcel parcel) {
            // These zeros are provisional: sortOrder, position, index, level and rank are
            // overwritten from the parcel further down, possibly with null.
            Integer zero = index = 0;
            position = zero;
            sortOrder = zero;
            index = zero;
            level = zero;
            rank = zero;
            this.productCode = parcel.readString();
            this.enabled = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            this.description2 = parcel.readString();
            this.category2 = parcel.readString();
            this.category = parcel.readString();
            this.model = parcel.readString();
            this.size = parcel.readString();
            this.group = parcel.readString();
            // Returns null when a null list was written, so tags can still be null after
            // unparceling.
            this.tags = parcel.createStringArrayList();
            this.image = parcel.readString();
            this.name = parcel.readString();
            this.link = parcel.readString();
            this.note = parcel.readString();
            this.detail = parcel.readString();
            this.sku = parcel.readString();
            this.barcode = parcel.readString();
            this.vendor = parcel.readString();
            this.variants = parcel.createStringArrayList();
            // readList fills the given list, so a fresh ArrayList is created first; a list written
            // as null comes back empty rather than null.
            this.extras = new ArrayList();
            parcel.readList(this.extras, Object.class.getClassLoader());
            this.weight = parcel.readString();
            this.unit = parcel.readString();
            this.features = parcel.createStringArrayList();
            this.origin = parcel.readString();
            this.material = parcel.readString();
            this.storeRef = parcel.readString();
            this.alternatives = new ArrayList();
            parcel.readList(this.alternatives, Object.class.getClassLoader());
            this.blocked = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            this.archived = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            this.ageLimit = (Integer)parcel.readValue(Integer.class.getClassLoader());
            this.sizeLimit = (Integer)parcel.readValue(Integer.class.getClassLoader());
            this.available = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            // discounted was written from a primitive boolean, so the value read is never null
            // when the cast result is unboxed into the field; visible and taxable below rely on
            // the same.
            this.discounted = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            // Pairs with writeParcelable in writeToParcel; a manufacturer written as null is read
            // back as null.
            this.manufacturer = parcel.readParcelable(RecordItem.AttachedResource.class.getClassLoader());
            this.sortOrder = (Integer)parcel.readValue(Integer.class.getClassLoader());
            this.position = (Integer)parcel.readValue(Integer.class.getClassLoader());
            this.index = (Integer)parcel.readValue(Integer.class.getClassLoader());
            this.level = (Integer)parcel.readValue(Integer.class.getClassLoader());
            this.rank = (Integer)parcel.readValue(Integer.class.getClassLoader());
            this.rating = parcel.readFloat();
            this.header = parcel.readString();
            this.caption = parcel.readString();
            this.subtitle = parcel.readString();
            this.footer = parcel.readString();
            this.extension = parcel.readString();
            this.components = new ArrayList();
            // components is read with the RecordSummary class loader so its elements can be
            // recreated; the string lists use the Object loader.
            parcel.readList(this.components, RecordSummary.class.getClassLoader());
            this.extraCodes = new ArrayList();
            parcel.readList(this.extraCodes, Object.class.getClassLoader());
            this.addons = new ArrayList();
            parcel.readList(this.addons, Object.class.getClassLoader());
            this.visible = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            this.taxable = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
            this.suffix = parcel.readString();
        }

        private boolean hasPhysicalType() {
            // getFeatures never returns null, so this loop needs no null check; the match is exact
            // and case sensitive.
            Iterator iterator = this.getFeatures().iterator();

            while(iterator.hasNext()) {
                if (((String)iterator.next()).equals("TIPO_FISICO")) {
                    return true;
                }
            }

            return false;
        }

        // Type info built from the manufacturer label, cut to start at its first dot.
        public IconFormat getNormalizedTypeInfo() {
            String label;
            // getLabel already maps a null label to "", so this fallback matters mainly when
            // manufacturer is null.
            if (this.getManufacturer() != null && this.getManufacturer().getLabel() != null) {
                label = this.getManufacturer().getLabel();
            } else {
                label = "";
            }

            String key = label;
            // The cut keeps the dot: a label "track.mp3" gives the key ".mp3", and a label without
            // a dot is used whole.
            if (label.contains(".")) {
                key = label.substring(label.indexOf("."));
            }

            return new IconFormat(key);
        }

        public IconFormat getTypeInfo() {
            // Built once from buildKey and then reused, so later changes to tags made via setTags
            // do not reach it unless setTypeInfo replaces or clears the cache.
            if (this.typeInfo == null) {
                this.typeInfo = new IconFormat(this.buildKey());
            }

            return this.typeInfo;
        }

        public boolean hasValidCategory() {
            // True only when a manufacturer exists and both its label and its code are non-empty;
            // the RecordSearchResponse constructor never sets a manufacturer, so it is false
            // there.
            return this.getManufacturer() != null && this.getManufacturer().getLabel() != null && !this.getManufacturer().getLabel().isEmpty() && this.getManufacturer().getCode() != null && !this.getManufacturer().getCode().isEmpty();
        }

        // Joins tags and features with "_" and appends the extension.
        public String buildKey() {
            // With tags ["A", "B"], features ["C"] and extension ".x" the result is "A_B_C.x"; the
            // separator depends only on whether the key is already non-empty, so features join
            // onto tags with "_" too. With no tags or features the key is just the extension.
            String key = "";

            String separator;
            String tag;
            for(Iterator tagIterator = this.getTags().iterator(); tagIterator.hasNext(); key = key.concat(separator).concat(tag)) {
                tag = (String)tagIterator.next();
                separator = "";
                if (!key.isEmpty()) {
                    separator = "_";
                }
            }

            String featureSeparator;
            String feature;
            for(Iterator featureIterator = this.getFeatures().iterator(); featureIterator.hasNext(); key = key.concat(featureSeparator).concat(feature)) {
                feature = (String)featureIterator.next();
                featureSeparator = "";
                if (!key.isEmpty()) {
                    featureSeparator = "_";
                }
            }

            // The extension is appended with no separator, and getExtension turns null into "", so
            // a missing extension leaves the key unchanged.
            return key.concat(this.getExtension());
        }

        public String getDisplayId() {
            String suffix = this.suffix;
            // A non-empty suffix wins: code "123" with suffix "7" gives "123_7", whatever the type
            // info says.
            if (suffix != null && !suffix.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                builder.append(this.getProductCode());
                builder.append("_");
                builder.append(this.suffix);
                return builder.toString();
            } else {
                // Reads the cache field directly instead of calling getTypeInfo, so when the cache
                // is empty only the "FREE" substring test on buildKey decides; code "123" with a
                // free format or such a key gives "123_FREE".
                IconFormat format = this.typeInfo;
                if ((format == null || !format.isFree()) && !this.buildKey().contains("FREE")) {
                    return this.getProductCode();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(this.getProductCode());
                    builder.append("_FREE");
                    return builder.toString();
                }
            }
        }

        public LabeledCode getManufacturer() {
            return this.manufacturer;
        }

        public String getModel() {
            return this.model;
        }

        public String getDescription() {
            return this.description2;
        }

        public Integer getSortOrder() {
            return this.sortOrder;
        }

        public String getGroup() {
            return this.group;
        }

        public List<String> getTags() {
            // When the field is null a new empty list is returned on each call, so items added to
            // it are not stored in the product; the other list getters with this fallback behave
            // the same.
            List<String> list = this.tags;
            if (list == null) {
                list = new ArrayList();
            }

            return list;
        }

        public Integer getRank() {
            return this.rank;
        }

        public Integer getPosition() {
            return this.position;
        }

        public String getImage() {
            return this.image;
        }

        public String getProductCode() {
            return this.productCode;
        }

        public String getName() {
            return this.name;
        }

        public String getLink() {
            return this.link;
        }

        public Integer getAgeLimit() {
            return this.ageLimit;
        }

        public Integer getSizeLimit() {
            return this.sizeLimit;
        }

        public String getNote() {
            return this.note;
        }

        public List<String> getAlternatives() {
            List<String> list = this.alternatives;
            if (list == null) {
                list = new ArrayList();
            }

            return list;
        }

        public String getDetail() {
            return this.detail;
        }

        public String getSuffix() {
            return this.suffix;
        }

        public List<RecordSummary> getComponents() {
            return this.components;
        }

        public String getExtension() {
            String value = this.extension;
            if (value == null) {
                value = "";
            }

            return value;
        }

        public String getVendor() {
            return this.vendor;
        }

        public Boolean isAvailable() {
            // Collapses null and FALSE to false, so callers never unbox a null from this getter.
            Boolean value = this.available;
            boolean result;
            if (value != null && value) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        public String getSize() {
            return this.size;
        }

        public List<String> getExtraCodes() {
            return this.extraCodes;
        }

        public List<String> getVariants() {
            List<String> list = this.variants;
            if (list == null) {
                list = new ArrayList();
            }

            return list;
        }

        public List<String> getAddons() {
            return this.addons;
        }

        public String getOrigin() {
            return this.origin;
        }

        public List<String> getFeatures() {
            List<String> list = this.features;
            if (list == null) {
                list = new ArrayList();
            }

            return list;
        }

        public String getStoreRef() {
            return this.storeRef;
        }

        public String getCategory() {
            return this.category;
        }

        public Integer getLevel() {
            return this.level;
        }

        public String getHeader() {
            String value = this.header;
            if (value == null) {
                value = "";
            }

            return value;
        }

        public String getCaption() {
            return this.caption;
        }

        public boolean isVisible() {
            return this.visible;
        }

        public String getFooter() {
            return this.footer;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public Boolean getFavorite() {
            return this.favorite;
        }

        public boolean isStandardType() {
            IconFormat format;
            // getNormalizedTypeInfo always builds a new IconFormat from the manufacturer label, so
            // the answer comes from that label's dot suffix.
            if (this.getNormalizedTypeInfo() != null) {
                format = this.getNormalizedTypeInfo();
            } else {
                format = this.getTypeInfo();
            }

            return format.isStandard();
        }

        public boolean isTaxable() {
            return this.taxable;
        }

        public boolean hasKnownTags() {
            // Requires at least one tag and checks only the first, ignoring case: ["unknown", "X"]
            // gives false, ["X", "UNKNOWN"] gives true.
            return !this.getTags().isEmpty() && !((String)this.getTags().get(0)).equalsIgnoreCase("UNKNOWN");
        }

        public boolean isPhysical() {
            String code;
            boolean physical;
            boolean result;
            label26: {
                // The labeled block sets result to true only when rawCode is non-null and
                // PhysicalFormat.matchesNonMusic accepts it; a null code skips the call and falls
                // through to false.
                code = this.rawCode;
                physical = true;
                if (code != null) {
                    result = physical;
                    if (PhysicalFormat.matchesNonMusic(code)) {
                        break label26;
                    }
                }

                result = false;
            }

            // Either a matching raw physical-format code or a "TIPO_FISICO" entry in features
            // makes the product physical.
            if (result || this.hasPhysicalType()) {
                result = physical;
            } else {
                result = false;
            }

            return result;
        }

        public Boolean isBlocked() {
            // Same null-to-false mapping as isAvailable, applied to the blocked flag.
            Boolean value = this.blocked;
            boolean result;
            if (value != null && value) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }

        public int describeContents() {
            return 0;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setSortOrder(Integer sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setAlternatives(List<String> alternatives) {
            this.alternatives = alternatives;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        /**
         * Replaces the cached type info that getTypeInfo returns; passing null makes the next
         * getTypeInfo call rebuild it from buildKey.
         */
        public void setTypeInfo(IconFormat typeInfo) {
            this.typeInfo = typeInfo;
        }

        public void setFavorite(Boolean favorite) {
            this.favorite = favorite;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setRank(Integer rank) {
            this.rank = rank;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            // Order must match the Parcel constructor exactly; favorite and typeInfo are not
            // written, so a rebuilt product has favorite null and recomputes typeInfo when first
            // asked.
            parcel.writeString(this.productCode);
            parcel.writeValue(this.enabled);
            parcel.writeString(this.description2);
            parcel.writeString(this.category2);
            parcel.writeString(this.category);
            parcel.writeString(this.model);
            parcel.writeString(this.size);
            parcel.writeString(this.group);
            parcel.writeStringList(this.tags);
            parcel.writeString(this.image);
            parcel.writeString(this.name);
            parcel.writeString(this.link);
            parcel.writeString(this.note);
            parcel.writeString(this.detail);
            parcel.writeString(this.sku);
            parcel.writeString(this.barcode);
            parcel.writeString(this.vendor);
            parcel.writeStringList(this.variants);
            parcel.writeList(this.extras);
            parcel.writeString(this.weight);
            parcel.writeString(this.unit);
            parcel.writeStringList(this.features);
            parcel.writeString(this.origin);
            parcel.writeString(this.material);
            parcel.writeString(this.storeRef);
            parcel.writeList(this.alternatives);
            parcel.writeValue(this.blocked);
            parcel.writeValue(this.archived);
            parcel.writeValue(this.ageLimit);
            parcel.writeValue(this.sizeLimit);
            parcel.writeValue(this.available);
            parcel.writeValue(this.discounted);
            // A null manufacturer is written as a null marker, which the reading side turns back
            // into null.
            parcel.writeParcelable(this.manufacturer, flags);
            parcel.writeValue(this.sortOrder);
            parcel.writeValue(this.position);
            parcel.writeValue(this.index);
            parcel.writeValue(this.level);
            parcel.writeValue(this.rank);
            parcel.writeFloat(this.rating);
            parcel.writeString(this.header);
            parcel.writeString(this.caption);
            parcel.writeString(this.subtitle);
            parcel.writeString(this.footer);
            parcel.writeString(this.extension);
            parcel.writeList(this.components);
            parcel.writeList(this.extraCodes);
            parcel.writeList(this.addons);
            // The primitive flags are boxed by writeValue, which is why the reading side casts
            // them to Boolean.
            parcel.writeValue(this.visible);
            parcel.writeValue(this.taxable);
            parcel.writeString(this.suffix);
        }
    }
