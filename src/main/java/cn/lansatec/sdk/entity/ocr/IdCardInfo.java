/*
 * Copies the recognised fields of a CwRetIdcard into plain fields: name, gender, ethnic group,
 * birth date, address, province, city, card number, issuing authority and the two validity dates.
 * It also keeps the result code, the card image and, when present, a face JPEG. Every setter
 * returns this, so changes can be chained. The fields are declared after the methods, and toString
 * lists the text fields but leaves out both images.
 */
package cn.lansatec.sdk.entity.ocr;

import lansatec.ocr.struct.CwRetIdcard;

/**
 * 身份证信息
 *
 */

public class IdCardInfo {

    /**
     * card must not be null because its fields are read directly, while result comes from the
     * caller rather than from card. Several names differ between the two types: gender is read
     * from sex, race from folk, birth from birthday and id from cardno.
     */
    public IdCardInfo(CwRetIdcard card, int result) {
        this.cardType = card.type;
        this.result = result;
        this.name = card.name;
        this.gender = card.sex;
        this.race = card.folk;
        this.birth = card.birthday;
        this.address = card.address;
        this.province = card.province;
        this.city = card.city;
        this.id = card.cardno;
        this.authority = card.authority;
        this.validdate1 = card.validdate1;
        this.validdate2 = card.validdate2;
        // The card image array is taken from card by reference.
        this.jpgData = card.idCardImg;
        // faceJpgData stays null when card.face is null; otherwise it is filled once here from
        // card.face.getJpgData().
        if (null != card.face) {
            this.faceJpgData = card.face.getJpgData();
        }

    }

    public int getCardType() {
        return cardType;
    }

    /**
     * Like every setter in this class, this returns this so calls can be chained.
     */
    public IdCardInfo setCardType(int cardType) {
        this.cardType = cardType;
        return this;
    }

    public int getResult() {
        return result;
    }

    public IdCardInfo setResult(int result) {
        this.result = result;
        return this;
    }

    public String getName() {
        return name;
    }

    public IdCardInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getGender() {
        return gender;
    }

    public IdCardInfo setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public String getRace() {
        return race;
    }

    public IdCardInfo setRace(String race) {
        this.race = race;
        return this;
    }

    public String getBirth() {
        return birth;
    }

    public IdCardInfo setBirth(String birth) {
        this.birth = birth;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public IdCardInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public IdCardInfo setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getCity() {
        return city;
    }

    public IdCardInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public String getId() {
        return id;
    }

    public IdCardInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getAuthority() {
        return authority;
    }

    public IdCardInfo setAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    public String getValiddate1() {
        return validdate1;
    }

    public IdCardInfo setValiddate1(String validdate1) {
        this.validdate1 = validdate1;
        return this;
    }

    public String getValiddate2() {
        return validdate2;
    }

    public IdCardInfo setValiddate2(String validdate2) {
        this.validdate2 = validdate2;
        return this;
    }

    public byte[] getJpgData() {
        return jpgData;
    }

    public IdCardInfo setJpgData(byte[] jpgData) {
        this.jpgData = jpgData;
        return this;
    }

    public byte[] getFaceJpgData() {
        return faceJpgData;
    }

    public IdCardInfo setFaceJpgData(byte[] faceJpgData) {
        this.faceJpgData = faceJpgData;
        return this;
    }

    /**
     * 证件类型
     */
    private int cardType;

    /**
     * 结果码
     */
    private int result;

    /**
     * 姓名
     */
    private String name;

    /**
     * 性别
     */
    private String gender;

    /**
     * 民族
     */
    private String race;

    /**
     * 出生日期
     */
    private String birth;

    /**
     * 住址
     */
    private String address;

    /**
     * 省份
     */
    private String province;

    /**
     * 城市
     */
    private String city;

    /**
     * 身份证号
     */
    private String id;

    /**
     * 签发机关
     */
    private String authority;

    /**
     * 有效期起始
     */
    private String validdate1;

    /**
     * 有效期终止
     */
    private String validdate2;

    /**
     * 身份证JPG
     */

    private byte[] jpgData;

    /**
     * 人脸JPG
     */
    private byte[] faceJpgData;

    @Override
    public String toString() {
        // The card number and personal text fields are printed as they are, while jpgData and
        // faceJpgData are left out.
        return "IdCardInfo{" +
                "cardType=" + cardType +
                ", result=" + result +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", race='" + race + '\'' +
                ", birth='" + birth + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", id='" + id + '\'' +
                ", authority='" + authority + '\'' +
                ", validdate1='" + validdate1 + '\'' +
                ", validdate2='" + validdate2 + '\'' +
                '}';
    }
}
