/*
 * Plain data holder for a merchant's id, name, attribute list and expiry date string; every
 * accessor reads or writes its field directly, with no checks and no copies.
 */
package com.brinofen.cert;

import java.util.ArrayList;

public class CPUMerchant
{

    private String MerchantId;

    private String MerchantName;

    /**
     * Raw-typed list; the getter returns the stored reference itself, so a caller that changes the
     * list changes this object's state.
     */
    private ArrayList MerchantAttr;

    private String merchantExpDt; // 有效期

    public ArrayList getMerchantAttr()
    {
        return MerchantAttr;
    }

    public void setMerchantAttr(ArrayList merchantAttr)
    {
        MerchantAttr = merchantAttr;
    }

    public String getMerchantName()
    {
        return MerchantName;
    }

    public void setMerchantName(String merchantName)
    {
        MerchantName = merchantName;
    }

    public String getMerchantId()
    {
        return MerchantId;
    }

    public void setMerchantId(String merchantId)
    {
        MerchantId = merchantId;
    }

    public String getMerchantExpDt()
    {
        return merchantExpDt;
    }

    public void setMerchantExpDt(String merchantExpDt)
    {
        this.merchantExpDt = merchantExpDt;
    }

}
