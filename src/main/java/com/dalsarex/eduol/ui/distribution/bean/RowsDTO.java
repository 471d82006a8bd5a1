/*
 * Holds one product record parsed by Gson. Each field's @SerializedName key equals the field's own
 * name, so renaming a Java field does not change which JSON key fills it. Gson fills fields by
 * reflection, so the setters never run during parsing and no check applies to incoming values.
 * ZkShoppingMallAdapter reads name, productImages, productTag, customSales and retailStrPrice to
 * draw a row.
 */
package com.dalsarex.eduol.ui.distribution.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization also writes productInformation and every element of
 * the typed lists, so those classes must be serializable whenever the fields are set. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class RowsDTO implements Serializable {

    /**
     * Boxed like every numeric field here, it stays null when the key is absent or JSON null.
     * Unboxing a null into int throws NullPointerException, so callers needing a primitive check
     * for null first.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("productSn")
    private String productSn;
    /**
     * The list adapter builds its tag views from productTag, not from this field.
     */
    @SerializedName("tag")
    private String tag;
    /**
     * Shown as the row title by the list adapter.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * The Integer prices accept whole numbers only: a JSON value such as 12.5 makes Gson fail with
     * a JsonSyntaxException. bigPrice is a Double and takes fractions.
     */
    @SerializedName("marketPrice")
    private Integer marketPrice;
    @SerializedName("retailPrice")
    private Integer retailPrice;
    @SerializedName("groupPrice")
    private Integer groupPrice;
    @SerializedName("count")
    private Integer count;
    @SerializedName("sales")
    private Integer sales;
    /**
     * The list adapter appends this to its sales label, so 25 is shown as 销量25.
     */
    @SerializedName("customSales")
    private Integer customSales;
    @SerializedName("service")
    private String service;
    @SerializedName("deliveryMethod")
    private Integer deliveryMethod;
    /**
     * isHot, isputOn, isGroup and deleted are Integer, so the JSON must carry numbers for them; a
     * JSON true or false fails parsing.
     */
    @SerializedName("isHot")
    private Integer isHot;
    @SerializedName("isputOn")
    private Integer isputOn;
    @SerializedName("courseType")
    private Integer courseType;
    @SerializedName("courseId")
    private Integer courseId;
    /**
     * Kept as a String, unlike most id fields. Gson's string handling also accepts a JSON number
     * here and stores its text, so 12 becomes "12".
     */
    @SerializedName("subjectId")
    private String subjectId;
    @SerializedName("bxId")
    private Integer bxId;
    @SerializedName("provinceId")
    private Integer provinceId;
    /**
     * Also a String, handled the same way as subjectId.
     */
    @SerializedName("itemsId")
    private String itemsId;
    @SerializedName("kcValid")
    private Integer kcValid;
    @SerializedName("classId")
    private Integer classId;
    /**
     * Time values are stored as the received text with no date parsing, so their format is
     * whatever the JSON carries.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("account")
    private String account;
    @SerializedName("applicationSn")
    private String applicationSn;
    @SerializedName("sonApplicationSn")
    private String sonApplicationSn;
    @SerializedName("sort")
    private Integer sort;
    @SerializedName("categoryId")
    private Integer categoryId;
    /**
     * The list adapter appends this path to its fixed base URL before loading, so a value such as
     * a/b.png is fetched from that base followed by a/b.png.
     */
    @SerializedName("productImages")
    private String productImages;
    /**
     * Comma-separated tag text read by the list adapter. The first part goes to the red tag and
     * the second to the other tag. A value with no comma fills only the red tag, and a null or
     * empty value hides both.
     */
    @SerializedName("productTag")
    private String productTag;
    @SerializedName("payClass")
    private Integer payClass;
    @SerializedName("unit")
    private String unit;
    @SerializedName("browse")
    private Integer browse;
    @SerializedName("deleted")
    private Integer deleted;
    @SerializedName("approveState")
    private Integer approveState;
    @SerializedName("approveMsg")
    private String approveMsg;
    @SerializedName("brokerageType")
    private Integer brokerageType;
    @SerializedName("brokerageRatio")
    private Integer brokerageRatio;
    @SerializedName("brokeragePrice")
    private Integer brokeragePrice;
    @SerializedName("gallery")
    private String gallery;
    @SerializedName("isIntegral")
    private Integer isIntegral;
    @SerializedName("integralPercent")
    private Integer integralPercent;
    @SerializedName("integralExchange")
    private Integer integralExchange;
    @SerializedName("brokeragePercent")
    private Integer brokeragePercent;
    @SerializedName("mainSn")
    private String mainSn;
    @SerializedName("groupPercent")
    private Integer groupPercent;
    @SerializedName("freightType")
    private Integer freightType;
    @SerializedName("bigBrokeragePrice")
    private Integer bigBrokeragePrice;
    @SerializedName("gePlatform")
    private Integer gePlatform;
    /**
     * The element type is left open, so Gson builds elements generically: JSON objects become
     * LinkedTreeMap instances and numbers become Double. The same holds for coupons, items,
     * gpAppointmentTimeVOs and hoppingGroupInfoVoList.
     */
    @SerializedName("resultClass")
    private List<?> resultClass;
    @SerializedName("salesSort")
    private Integer salesSort;
    @SerializedName("createTimeSort")
    private Integer createTimeSort;
    @SerializedName("priceSort")
    private Integer priceSort;
    /**
     * The price bounds are kept as strings, unlike the Integer prices above, and nothing in this
     * class converts between the two forms.
     */
    @SerializedName("startPrice")
    private String startPrice;
    @SerializedName("endPrice")
    private String endPrice;
    @SerializedName("orderBys")
    private String orderBys;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("companyId")
    private Integer companyId;
    /**
     * Gson builds this nested object from the JSON object under this key; it stays null when the
     * key is missing.
     */
    @SerializedName("productInformation")
    private ProductInformationDTO productInformation;
    @SerializedName("coupons")
    private List<?> coupons;
    @SerializedName("orderStage")
    private Integer orderStage;
    @SerializedName("items")
    private List<?> items;
    @SerializedName("gpAppointmentTimeVOs")
    private List<?> gpAppointmentTimeVOs;
    @SerializedName("bigExchange")
    private Integer bigExchange;
    /**
     * The only floating-point price field, so a fractional value parses here where the Integer
     * prices would fail.
     */
    @SerializedName("bigPrice")
    private Double bigPrice;
    /**
     * Display text for the price. When it holds a hyphen, the list adapter shows only the part
     * before the first one, so "99-199" shows 99. The adapter calls contains on it directly, so
     * every row it shows needs a non-null value.
     */
    @SerializedName("retailStrPrice")
    private String retailStrPrice;
    @SerializedName("strGroupPrice")
    private String strGroupPrice;
    @SerializedName("className")
    private String className;
    /**
     * strCreateTime and strUpdateTime are separate JSON keys held as text beside createTime and
     * updateTime; this class never fills one from the other.
     */
    @SerializedName("strCreateTime")
    private String strCreateTime;
    @SerializedName("strUpdateTime")
    private String strUpdateTime;
    @SerializedName("baseId")
    private Integer baseId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("categoryIdOther")
    private Integer categoryIdOther;
    @SerializedName("isGroup")
    private Integer isGroup;
    @SerializedName("descendingOrder")
    private Integer descendingOrder;
    @SerializedName("pid")
    private Integer pid;
    @SerializedName("hoppingGroupInfoVoList")
    private List<?> hoppingGroupInfoVoList;
    @SerializedName("isDistributionProduct")
    private Integer isDistributionProduct;
    @SerializedName("fetchMsg")
    private String fetchMsg;
    /**
     * Gson reads the declared generic type of these typed lists, so their elements are built as
     * SpuBean, SkuBean and ShopProductImgListDTO objects rather than maps.
     */
    @SerializedName("spu")
    private List<SpuBean> spu;
    @SerializedName("sku")
    private List<SkuBean> sku;
    @SerializedName("shopProductImgList")
    private List<ShopProductImgListDTO> shopProductImgList;

    /**
     * Returns the stored value unchanged; it may be null, since no field here has a default.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Each setter stores its argument as given with no validation, and null is accepted and clears
     * the value.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Integer marketPrice) {
        this.marketPrice = marketPrice;
    }

    public Integer getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(Integer retailPrice) {
        this.retailPrice = retailPrice;
    }

    public Integer getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(Integer groupPrice) {
        this.groupPrice = groupPrice;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getSales() {
        return sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public Integer getCustomSales() {
        return customSales;
    }

    public void setCustomSales(Integer customSales) {
        this.customSales = customSales;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public Integer getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(Integer deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public Integer getIsputOn() {
        return isputOn;
    }

    public void setIsputOn(Integer isputOn) {
        this.isputOn = isputOn;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Integer getBxId() {
        return bxId;
    }

    public void setBxId(Integer bxId) {
        this.bxId = bxId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getItemsId() {
        return itemsId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public Integer getKcValid() {
        return kcValid;
    }

    public void setKcValid(Integer kcValid) {
        this.kcValid = kcValid;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getApplicationSn() {
        return applicationSn;
    }

    public void setApplicationSn(String applicationSn) {
        this.applicationSn = applicationSn;
    }

    public String getSonApplicationSn() {
        return sonApplicationSn;
    }

    public void setSonApplicationSn(String sonApplicationSn) {
        this.sonApplicationSn = sonApplicationSn;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductImages() {
        return productImages;
    }

    public void setProductImages(String productImages) {
        this.productImages = productImages;
    }

    /**
     * Returned raw; splitting on commas is left to callers such as the list adapter.
     */
    public String getProductTag() {
        return productTag;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public Integer getPayClass() {
        return payClass;
    }

    public void setPayClass(Integer payClass) {
        this.payClass = payClass;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getBrowse() {
        return browse;
    }

    public void setBrowse(Integer browse) {
        this.browse = browse;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getApproveState() {
        return approveState;
    }

    public void setApproveState(Integer approveState) {
        this.approveState = approveState;
    }

    public String getApproveMsg() {
        return approveMsg;
    }

    public void setApproveMsg(String approveMsg) {
        this.approveMsg = approveMsg;
    }

    public Integer getBrokerageType() {
        return brokerageType;
    }

    public void setBrokerageType(Integer brokerageType) {
        this.brokerageType = brokerageType;
    }

    public Integer getBrokerageRatio() {
        return brokerageRatio;
    }

    public void setBrokerageRatio(Integer brokerageRatio) {
        this.brokerageRatio = brokerageRatio;
    }

    public Integer getBrokeragePrice() {
        return brokeragePrice;
    }

    public void setBrokeragePrice(Integer brokeragePrice) {
        this.brokeragePrice = brokeragePrice;
    }

    public String getGallery() {
        return gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public Integer getIsIntegral() {
        return isIntegral;
    }

    public void setIsIntegral(Integer isIntegral) {
        this.isIntegral = isIntegral;
    }

    public Integer getIntegralPercent() {
        return integralPercent;
    }

    public void setIntegralPercent(Integer integralPercent) {
        this.integralPercent = integralPercent;
    }

    public Integer getIntegralExchange() {
        return integralExchange;
    }

    public void setIntegralExchange(Integer integralExchange) {
        this.integralExchange = integralExchange;
    }

    public Integer getBrokeragePercent() {
        return brokeragePercent;
    }

    public void setBrokeragePercent(Integer brokeragePercent) {
        this.brokeragePercent = brokeragePercent;
    }

    public String getMainSn() {
        return mainSn;
    }

    public void setMainSn(String mainSn) {
        this.mainSn = mainSn;
    }

    public Integer getGroupPercent() {
        return groupPercent;
    }

    public void setGroupPercent(Integer groupPercent) {
        this.groupPercent = groupPercent;
    }

    public Integer getFreightType() {
        return freightType;
    }

    public void setFreightType(Integer freightType) {
        this.freightType = freightType;
    }

    public Integer getBigBrokeragePrice() {
        return bigBrokeragePrice;
    }

    public void setBigBrokeragePrice(Integer bigBrokeragePrice) {
        this.bigBrokeragePrice = bigBrokeragePrice;
    }

    public Integer getGePlatform() {
        return gePlatform;
    }

    public void setGePlatform(Integer gePlatform) {
        this.gePlatform = gePlatform;
    }

    /**
     * Returns the list held by this object itself, so any change the caller makes to it is seen
     * here too; every list getter below works the same way.
     */
    public List<?> getResultClass() {
        return resultClass;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to that list show through this object.
     */
    public void setResultClass(List<?> resultClass) {
        this.resultClass = resultClass;
    }

    public Integer getSalesSort() {
        return salesSort;
    }

    public void setSalesSort(Integer salesSort) {
        this.salesSort = salesSort;
    }

    public Integer getCreateTimeSort() {
        return createTimeSort;
    }

    public void setCreateTimeSort(Integer createTimeSort) {
        this.createTimeSort = createTimeSort;
    }

    public Integer getPriceSort() {
        return priceSort;
    }

    public void setPriceSort(Integer priceSort) {
        this.priceSort = priceSort;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(String endPrice) {
        this.endPrice = endPrice;
    }

    public String getOrderBys() {
        return orderBys;
    }

    public void setOrderBys(String orderBys) {
        this.orderBys = orderBys;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    /**
     * Returns the nested object itself, so edits to it change this record.
     */
    public ProductInformationDTO getProductInformation() {
        return productInformation;
    }

    public void setProductInformation(ProductInformationDTO productInformation) {
        this.productInformation = productInformation;
    }


    public List<SpuBean> getSpu() {
        return spu;
    }

    public void setSpu(List<SpuBean> spu) {
        this.spu = spu;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public List<ShopProductImgListDTO> getShopProductImgList() {
        return shopProductImgList;
    }

    public void setShopProductImgList(List<ShopProductImgListDTO> shopProductImgList) {
        this.shopProductImgList = shopProductImgList;
    }


    /**
     * Elements of these open-typed lists are Gson's generic maps or boxed values, so casting one
     * to a specific bean throws ClassCastException.
     */
    public List<?> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<?> coupons) {
        this.coupons = coupons;
    }

    public Integer getOrderStage() {
        return orderStage;
    }

    public void setOrderStage(Integer orderStage) {
        this.orderStage = orderStage;
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getGpAppointmentTimeVOs() {
        return gpAppointmentTimeVOs;
    }

    public void setGpAppointmentTimeVOs(List<?> gpAppointmentTimeVOs) {
        this.gpAppointmentTimeVOs = gpAppointmentTimeVOs;
    }

    public Integer getBigExchange() {
        return bigExchange;
    }

    public void setBigExchange(Integer bigExchange) {
        this.bigExchange = bigExchange;
    }

    /**
     * May be null; unboxing it to double needs a null check first.
     */
    public Double getBigPrice() {
        return bigPrice;
    }

    public void setBigPrice(Double bigPrice) {
        this.bigPrice = bigPrice;
    }

    /**
     * Returned raw; the range split on a hyphen happens in the list adapter, not here.
     */
    public String getRetailStrPrice() {
        return retailStrPrice;
    }

    public void setRetailStrPrice(String retailStrPrice) {
        this.retailStrPrice = retailStrPrice;
    }

    public String getStrGroupPrice() {
        return strGroupPrice;
    }

    public void setStrGroupPrice(String strGroupPrice) {
        this.strGroupPrice = strGroupPrice;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStrCreateTime() {
        return strCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        this.strCreateTime = strCreateTime;
    }

    public String getStrUpdateTime() {
        return strUpdateTime;
    }

    public void setStrUpdateTime(String strUpdateTime) {
        this.strUpdateTime = strUpdateTime;
    }

    public Integer getBaseId() {
        return baseId;
    }

    public void setBaseId(Integer baseId) {
        this.baseId = baseId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getCategoryIdOther() {
        return categoryIdOther;
    }

    public void setCategoryIdOther(Integer categoryIdOther) {
        this.categoryIdOther = categoryIdOther;
    }

    public Integer getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(Integer isGroup) {
        this.isGroup = isGroup;
    }

    public Integer getDescendingOrder() {
        return descendingOrder;
    }

    public void setDescendingOrder(Integer descendingOrder) {
        this.descendingOrder = descendingOrder;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public List<?> getHoppingGroupInfoVoList() {
        return hoppingGroupInfoVoList;
    }

    public void setHoppingGroupInfoVoList(List<?> hoppingGroupInfoVoList) {
        this.hoppingGroupInfoVoList = hoppingGroupInfoVoList;
    }

    public Integer getIsDistributionProduct() {
        return isDistributionProduct;
    }

    public void setIsDistributionProduct(Integer isDistributionProduct) {
        this.isDistributionProduct = isDistributionProduct;
    }

    public String getFetchMsg() {
        return fetchMsg;
    }

    public void setFetchMsg(String fetchMsg) {
        this.fetchMsg = fetchMsg;
    }


}
