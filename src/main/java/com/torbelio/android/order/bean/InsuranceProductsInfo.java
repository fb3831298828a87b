/*
 * Holds the insured-people template of a product: the traveller rules, the accepted identity types
 * and the policy documents. InsuranceInstruction implements three contracts. It is Parcelable so
 * that InsuranceDetailActivity can receive it as a parcelable list extra. It is Serializable so
 * that it can sit inside this Serializable bean. It is IInsuranceDetailItem so that it can share
 * one list with the detail sections.
 */
package com.torbelio.android.order.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.torbelio.android.order.bean.insurance.IInsuranceDetailItem;
import com.torbelio.android.order.bean.insurance.IdentityInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The insured-people template of a product: the rules per traveller kind, the accepted identity types and the policy documents.
 */
public class InsuranceProductsInfo implements Serializable {

    private int num;
    private List<InsuranceProductsTravellerRule> list;
    /**
     * This is the only list field typed as ArrayList; the field name is spelled as it stands.
     */
    private ArrayList<IdentityInfo> indentity_types;
    private List<InsuranceInstruction> info_pdfs;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<InsuranceProductsTravellerRule> getList() {
        return list;
    }

    public void setList(List<InsuranceProductsTravellerRule> list) {
        this.list = list;
    }

    public ArrayList<IdentityInfo> getIndentity_types() {
        return indentity_types;
    }

    public void setIndentity_types(ArrayList<IdentityInfo> indentity_types) {
        this.indentity_types = indentity_types;
    }

    public List<InsuranceInstruction> getInfo_pdfs() {
        return info_pdfs;
    }

    public void setInfo_pdfs(List<InsuranceInstruction> info_pdfs) {
        this.info_pdfs = info_pdfs;
    }

    /**
     * A policy document: its name and where it is read.
     */
    public static class InsuranceInstruction implements Parcelable, Serializable, IInsuranceDetailItem {

        private String name = "";
        private String url = "";

        public InsuranceInstruction() {
        }

        /**
         * Fields are read in the same order writeToParcel writes them, name then url; changing one
         * order without the other swaps the values.
         */
        protected InsuranceInstruction(Parcel in) {
            name = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only two strings and no file descriptors.
            return 0;
        }

        /**
         * Android rebuilds instances from a parcel through this CREATOR field, so it must stay
         * public, static and named CREATOR.
         */
        public static final Creator<InsuranceInstruction> CREATOR = new Creator<InsuranceInstruction>() {
            @Override
            public InsuranceInstruction createFromParcel(Parcel in) {
                return new InsuranceInstruction(in);
            }

            @Override
            public InsuranceInstruction[] newArray(int size) {
                return new InsuranceInstruction[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int getItemType() {
            // This type constant is how the detail adapter tells document rows from section rows,
            // and InsuranceDetailActivity's tap handling applies only to rows of this class.
            return ITEM_TYPE_PDF_LINK;
        }
    }
}
