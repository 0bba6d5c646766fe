/*
 * Holds the outcome of one ID-card recognition: images and quality data copied from an IdCardData
 * according to its side type, plus text fields, per-field validity flags and front/back image
 * classifications read from a JSON response. The two-argument constructor first copies the
 * side-filtered data, then streams the JSON with JsonReader, handing the "info", "validity" and
 * image-type keys to helper parsers. The side value is shared state: parsing can overwrite it, and
 * both the image-type handling and the front/back image getters read it at the moment they run.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.text.TextUtils;
import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;

/**
 * <p>
 *  身份证信息类
 * </p>
 */

public final class IdCardInfo {

    /**
     * Replaced by the constructor with the IdCardData side type; the constructor, parseJson and
     * the image getters treat 1 and 0 as including the front and 2 and 0 as including the back.
     */
    private int side = -1;

    private QualityInfo backQualityInfo;
    private QualityInfo frontQualityInfo;
    //原图
    private SignedObject originalBackImage;
    private SignedObject originalFrontImage;
    //正交照片
    private SignedObject backImage;
    private SignedObject frontImage;
    //正反面分类
    private ImageClassify frontImageClassify;
    private ImageClassify backImageClassify;

    private String name;
    private String gender;
    private String yearOfBirth;
    private String monthOfBirth;
    private String dayOfBirth;
    private String address;
    private String number;
    private String authority;
    private String timeLimit;
    private String nation;

    /**
     * Validity flags default to false and only become true when the JSON validity object sets
     * them; a missing key leaves false.
     */
    private boolean nameValid;
    private boolean genderValid;
    private boolean birthdayValid;
    private boolean addressValid;
    private boolean numberValid;
    private boolean authorityValid;
    private boolean timeLimitValid;

    /**
     * Copies only the data for the sides present: side 0 fills both front and back fields, 1 only
     * the front, 2 only the back, and any other value leaves all six null while still storing that
     * side.
     */
    IdCardInfo(IdCardData idCardData){
        side = idCardData.sideType;
        if (side == 1 || side == 0){
            frontQualityInfo = idCardData.frontQuality;
            originalFrontImage = idCardData.frontImage;
            frontImage = idCardData.frontPhoto;
        }
        if (side == 2 || side == 0){
            backQualityInfo = idCardData.backQuality;
            originalBackImage = idCardData.backImage;
            backImage = idCardData.backPhoto;
        }
    }

    /**
     * Order matters: the side-filtered copy must run first because parseJson consults side when
     * deciding whether to keep the image-type values.
     */
    IdCardInfo(IdCardData idCardData, String json){
        this(idCardData);
        parseJson(json);
    }

    /**
     * Reads the nested info object key by key; keys that are absent leave their String fields
     * null.
     */
    private void parseInfo(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()){
            switch (jsonReader.nextName()){
                case "side":
                    // Overwrites the side taken from IdCardData. Example: built with side 0 and an
                    // info object containing side 2, getFrontImage then returns null although
                    // frontImage was copied, while getOriginalFrontImage and getFrontQualityInfo
                    // still return the front data.
                    side = jsonReader.nextInt();
                    break;
                case "name":
                    this.name = jsonReader.nextString();
                    break;
                case "gender":
                    this.gender = jsonReader.nextString();
                    break;
                case "year":
                    this.yearOfBirth = jsonReader.nextString();
                    break;
                case "month":
                    this.monthOfBirth = jsonReader.nextString();
                    break;
                case "day":
                    this.dayOfBirth = jsonReader.nextString();
                    break;
                case "address":
                    this.address = jsonReader.nextString();
                    break;
                case "idnumber":
                    this.number = jsonReader.nextString();
                    break;
                case "authority":
                    this.authority = jsonReader.nextString();
                    break;
                case "timelimit":
                    this.timeLimit = jsonReader.nextString();
                    break;
                case "nation":
                    this.nation = jsonReader.nextString();
                    break;
                // Unknown keys are skipped so the reader stays positioned on the next name;
                // without this the following nextName call would fail.
                default:
                    jsonReader.skipValue();
                    break;

            }
        }
        jsonReader.endObject();
    }

    final void parseJson(String response){
        // Null or empty input returns at once, leaving every text field null, every flag false and
        // both classifications null.
        if (TextUtils.isEmpty(response)){
            return;
        }
        JsonReader jsonReader = new JsonReader(new StringReader(response));
        // A malformed document ends parsing with an IOException that is swallowed, so fields read
        // before the failure keep their values. Type mismatches, such as a non-boolean validity
        // value, raise IllegalStateException, which this block does not catch.
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()){
                switch (jsonReader.nextName()){
                    case "info":
                        parseInfo(jsonReader);
                        break;
                    case "validity":
                        parseValidity(jsonReader);
                        break;
                    case "front_image_type":
                        // Uses side as it stands when this key is reached, so a side value inside
                        // info only applies here if info came earlier in the JSON. A value for a
                        // side not included is skipped to keep the stream aligned.
                        if (side == 1 || side == 0){
                            frontImageClassify = parseImageClassify(jsonReader.nextString());
                        } else {
                            jsonReader.skipValue();
                        }
                        break;
                    case "back_image_type":
                        if (side == 2 || side == 0){
                            backImageClassify = parseImageClassify(jsonReader.nextString());
                        } else {
                            jsonReader.skipValue();
                        }
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
        }catch (IOException e){

        }finally {
            try {
                // The reader is closed in finally whether or not parsing succeeded; a failure
                // while closing is ignored.
                jsonReader.close();
            }catch (IOException e){

            }
        }
    }

    /**
     * Maps the lowercase type string to ImageClassify; any unrecognised string, for example
     * "blurry", yields UNKNOWN rather than null.
     */
    private static ImageClassify parseImageClassify(String type){
        switch (type){
            case "normal":
                return ImageClassify.NORMAL;
            case "photocopy":
                return ImageClassify.PHOTOCOPY;
            case "ps":
                return ImageClassify.PS;
            case "reversion":
                return ImageClassify.REVERSION;
            case "other":
                return ImageClassify.OTHER;
            default:
                return ImageClassify.UNKNOWN;
        }
    }

    /**
     * Reads the nested validity object; its birthday key feeds isDateOfBirthValid, while the info
     * object supplies the birth date as separate year, month and day keys.
     */
    private void parseValidity(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()){
            switch (jsonReader.nextName()){
                case "name":
                    this.nameValid = jsonReader.nextBoolean();
                    break;
                case "gender":
                    this.genderValid = jsonReader.nextBoolean();
                    break;
                case "birthday":
                    this.birthdayValid = jsonReader.nextBoolean();
                    break;
                case "address":
                    this.addressValid = jsonReader.nextBoolean();
                    break;
                case "idnumber":
                    this.numberValid = jsonReader.nextBoolean();
                    break;
                case "authority":
                    this.authorityValid = jsonReader.nextBoolean();
                    break;
                case "timelimit":
                    this.timeLimitValid = jsonReader.nextBoolean();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }

    /**
     * 获取卡片的正反面标识。
     * @return 卡片的正反面标识，1为正面，2为反面，0为正反两面
     */
    public final int getSide(){
        return side;
    }

    /**
     * 获取身份证号码。
     * @return 身份证号码。如果解析信息失败，将返回null。
     */
    public final String getNumber() {
        return number;
    }

    /**
     * 获取名字。
     * @return 名字。如果解析信息失败，将返回null。
     */
    public final String getName() {
        return name;
    }

    /**
     * 获取性别。
     * @return 性别。如果解析信息失败，将返回null。
     */
    public final String getGender() {
        return gender;
    }

    /**
     * 获取出生日期的年。
     * @return 出生日期的年。如果解析信息失败，将返回null。
     */
    public final String getYearOfBirth() {
        return yearOfBirth;
    }

    /**
     * 获取出生日期的月。
     * @return 出生日期的月。如果解析信息失败，将返回null。
     */
    public final String getMonthOfBirth() {
        return monthOfBirth;
    }

    /**
     * 获取出生日期的日。
     * @return 出生日期的日。如果解析信息失败，将返回null。
     */
    public final String getDayOfBirth() {
        return dayOfBirth;
    }

    /**
     * 获取地址。
     * @return 地址。如果解析信息失败，将返回null。
     */
    public final String getAddress() {
        return address;
    }

    /**
     * 获取签发机关。
     * @return 签发机关。如果解析信息失败，将返回null。
     */
    public final String getAuthority() {
        return authority;
    }

    /**
     * 获取身份证到期日期。
     * @return 身份证到期日期。如果解析信息失败，将返回null。
     */
    public final String getTimeLimit() {
        return timeLimit;
    }

    /**
     * 获取民族。
     * @return 民族。如果解析信息失败，将返回null。
     */
    public final String getNation() {
        return nation;
    }

    /**
     * 获取身份证正面分类。
     * @return 身份证正面分类。可能有正常/翻拍/Photoshoped/其他分类。
     */
    public final ImageClassify getFrontImageClassify() {
        return frontImageClassify;
    }
    /**
     * 获取身份证反面分类。
     * @return 身份证反面分类。可能有正常/翻拍/Photoshoped/其他分类。
     */
    public final ImageClassify getBackImageClassify() {
        return backImageClassify;
    }

    /**
     * 获取证件号码是否有效。
     * @return 证件号码是否有效。
     */
    public final boolean isNumberValid() {
        return numberValid;
    }

    /**
     * 获取名字是否有效。
     * @return 名字是否有效。
     */
    public final boolean isNameValid() {
        return nameValid;
    }

    /**
     * 获取性别是否有效。
     * @return 性别是否有效。
     */
    public final boolean isGenderValid() {
        return genderValid;
    }

    /**
     * 获取出生日期是否有效。
     * @return 出生日期是否有效。
     */
    public final boolean isDateOfBirthValid() {
        return birthdayValid;
    }

    /**
     * 获取地址是否有效。
     * @return 地址是否有效。
     */
    public final boolean isAddressValid() {
        return addressValid;
    }

    /**
     * 获取签发机关是否有效。
     * @return 签发机关是否有效。
     */
    public final boolean isAuthorityValid() {
        return authorityValid;
    }

    /**
     * 获取到期日期是否有效。
     * @return 到期日期是否有效。
     */
    public final boolean isTimeLimitValid() {
        return timeLimitValid;
    }

    /**
     * 获取身份证本人照片。
     * @return 身份证本人照片。不包含正面时返回null
     */
    public final SignedObject getFrontImage() {
        // Rechecks side at call time, so a side changed by the JSON after construction can hide an
        // image copied earlier; the original-image getters below make no such check.
        if (frontImage != null && (side == 1 || side == 0)){
            return frontImage;
        } else {
            return null;
        }
    }
    /**
     * 获取国徽照片。
     * @return 国徽照片。不包含反面时返回null
     */
    public final SignedObject getBackImage() {
        if (backImage != null && (side == 2 || side == 0)){
            return backImage;
        } else {
            return null;
        }
    }

    /**
     * 获取身份证本人照片原图。
     * @return 本人照片原图。
     */
    public final SignedObject getOriginalFrontImage() {
        // Returns whatever the constructor copied, so it is null when the side type excluded the
        // front or IdCardData held null there.
        return originalFrontImage;
    }
    /**
     * 获取国徽照片原图。
     * @return 国徽照片原图。
     */
    public final SignedObject getOriginalBackImage() {
        return originalBackImage;
    }

    /**
     * 获取正面的质量信息,可以使用该方法获取每个质量参数的值
     * @return 如果本次识别中包含正面,则返回正面的质量信息;否则返回null。
     */
    public final QualityInfo getFrontQualityInfo() {
        // Null when the side type at construction excluded the front; unlike getFrontImage, a
        // later side change from the JSON does not clear it.
        return frontQualityInfo;
    }

    /**
     * 获取反面的质量信息,可以使用该方法获取每个质量参数的值
     * @return 如果本次识别中包含反面,则返回反面的质量信息;否则返回null。
     */
    public final QualityInfo getBackQualityInfo() {
        return backQualityInfo;
    }

    @Override
    public final String toString(){
        // Any side other than 1 or 2, including 0, prints as BOTH. Birthday parts are joined with
        // hyphens, so a response without info prints null-null-null.
        return "IdCardInfo[side:" + (side == 1 ? "FRONT" : side == 2 ? "BACK" : "BOTH")
                + ", name:" + name
                + ", gender:" + gender
                + ", birthday:" + yearOfBirth + "-" + monthOfBirth + "-" + dayOfBirth
                + ", address:" + address
                + ", number:" + number
                + ", authority:" + authority
                + ", time limit:" + timeLimit
                + ", front image type:" + frontImageClassify
                + ", back image type:" + backImageClassify + "]";
    }

}
