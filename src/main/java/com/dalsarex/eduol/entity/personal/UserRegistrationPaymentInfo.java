/*
 * Serializable tree of a student's registration and payment details: personal fields at the top, a
 * list of school-registration entries, and under each entry a list of payment records. Every
 * String getter except getPayMoney maps null to an empty string, and each list getter maps null to
 * a new empty ArrayList, so readers can walk the tree without null checks. The nested types are
 * inner classes, not static ones, so each of their instances is tied to an instance of the class
 * around it.
 */
package com.dalsarex.eduol.entity.personal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserRegistrationPaymentInfo implements Serializable {

    /**
     * Fixed serialization version id; instances serialized under another id fail to deserialize
     * against this class.
     */
    private static final long serialVersionUID = 121111222L;
    private String idCard;
    private String phone;
    private String sexName;
    private String stuName;
    /**
     * Left null until set; the getter hides that by returning an empty list.
     */
    private List<StudentSchoolListBean> studentSchoolList;
    private String workAddress;

    public String getWorkAddress() {
        return workAddress == null ? "" : workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getIdCard() {
        return idCard == null ? "" : idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSexName() {
        return sexName == null ? "" : sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getStuName() {
        return stuName == null ? "" : stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public List<StudentSchoolListBean> getStudentSchoolList() {
        // The empty list returned for a null field is a fresh object that is not stored, so adding
        // entries to it leaves this bean unchanged; call setStudentSchoolList to attach a list.
        // Once the field is set, the stored list itself is returned, so changes made to it show
        // through.
        return studentSchoolList == null ? new ArrayList<>() : studentSchoolList;
    }

    public void setStudentSchoolList(List<StudentSchoolListBean> studentSchoolList) {
        this.studentSchoolList = studentSchoolList;
    }

    /**
     * Because this is an inner class, creating an entry needs an outer instance, as in outer.new
     * StudentSchoolListBean(). Serializing an entry also serializes the enclosing
     * UserRegistrationPaymentInfo through the entry's hidden reference to it.
     */
    public class StudentSchoolListBean implements Serializable {

        private String courseName;
        private String createTime;
        private String levelName1;
        private String majorName1;
        /**
         * The int fields read 0 when never set, so a missing value cannot be told apart from a
         * real 0.
         */
        private int payState;
        private String periodName;
        private String protectUserName;
        private String protectUserPhone;
        private String provinceName;
        private String schoolName1;
        private String teacherUserName;
        private String teacherUserPhone;
        private String title;
        private String accountCategoryName2;
        private int examYears;
        private String certificateName;
        /**
         * Payment records for this entry; the field stays null until set, which
         * getFinPaymentRecordVOList hides.
         */
        private List<FinPaymentRecordVOListBean> finPaymentRecordVOList;

        public String getCourseName() {
            return courseName == null ? "" : courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<FinPaymentRecordVOListBean> getFinPaymentRecordVOList() {
            // Same rule as the outer list getter: a null field yields a new empty list that is not
            // kept, so records must be attached through the setter to stay on this entry.
            return finPaymentRecordVOList == null ? new ArrayList<>() : finPaymentRecordVOList;
        }

        public void setFinPaymentRecordVOList(List<FinPaymentRecordVOListBean> finPaymentRecordVOList) {
            this.finPaymentRecordVOList = finPaymentRecordVOList;
        }

        public String getLevelName1() {
            return levelName1 == null ? "" : levelName1;
        }

        public void setLevelName1(String levelName1) {
            this.levelName1 = levelName1;
        }

        public String getMajorName1() {
            return majorName1 == null ? "" : majorName1;
        }

        public void setMajorName1(String majorName1) {
            this.majorName1 = majorName1;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public String getPeriodName() {
            return periodName == null ? "" : periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public String getProtectUserName() {
            return protectUserName == null ? "" : protectUserName;
        }

        public void setProtectUserName(String protectUserName) {
            this.protectUserName = protectUserName;
        }

        public String getProtectUserPhone() {
            return protectUserPhone == null ? "" : protectUserPhone;
        }

        public void setProtectUserPhone(String protectUserPhone) {
            this.protectUserPhone = protectUserPhone;
        }

        public String getProvinceName() {
            return provinceName == null ? "" : provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getSchoolName1() {
            return schoolName1 == null ? "" : schoolName1;
        }

        public void setSchoolName1(String schoolName1) {
            this.schoolName1 = schoolName1;
        }

        public String getTeacherUserName() {
            return teacherUserName == null ? "" : teacherUserName;
        }

        public void setTeacherUserName(String teacherUserName) {
            this.teacherUserName = teacherUserName;
        }

        public String getTeacherUserPhone() {
            return teacherUserPhone == null ? "" : teacherUserPhone;
        }

        public void setTeacherUserPhone(String teacherUserPhone) {
            this.teacherUserPhone = teacherUserPhone;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAccountCategoryName2() {
            return accountCategoryName2 == null ? "" : accountCategoryName2;
        }

        public void setAccountCategoryName2(String accountCategoryName2) {
            this.accountCategoryName2 = accountCategoryName2;
        }

        public int getExamYears() {
            return examYears;
        }

        public void setExamYears(int examYears) {
            this.examYears = examYears;
        }

        public String getCertificateName() {
            return certificateName == null ? "" : certificateName;
        }

        public void setCertificateName(String certificateName) {
            this.certificateName = certificateName;
        }

        /**
         * Inner class of StudentSchoolListBean, so each payment record needs an entry instance to
         * be created. When a record is serialized it carries that entry along, and through the
         * entry the outer bean as well.
         */
        public class FinPaymentRecordVOListBean implements Serializable {

            private String payType;
            private String payment;
            private String imagesUrl;
            /**
             * The amount is kept as text, not as a number; nothing in this class parses it.
             */
            private String payMoney;
            private int state;
            private String time;

            public String getPayType() {
                return payType == null ? "" : payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getPayment() {
                return payment == null ? "" : payment;
            }

            public void setPayment(String payment) {
                this.payment = payment;
            }

            public String getImagesUrl() {
                return imagesUrl == null ? "" : imagesUrl;
            }

            public void setImagesUrl(String imagesUrl) {
                this.imagesUrl = imagesUrl;
            }

            public String getPayMoney() {
                // Unlike the other String getters here, this one returns the field as it is, so it
                // gives null when no amount was set and callers must check for that.
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
