/*
 * Holds the fields gathered for issuing a merchant certificate: subject name and merchant id,
 * validity dates, a DER-encoded certificate, serial numbers and issuer and subject strings. All
 * accessors store and return references directly, so Date, byte array and list values stay shared
 * with callers. A protected helper joins an attribute list into one comma-separated string.
 */
package com.brinofen.cert;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;

public class CPUMerchantCertInfo
{

    private int version = 3; // 版本
    
    private String commonName;
    
    private String mid;

    private Date merchantNotBefore; // 商户证书启用日期

    private Date merchantNotAfter; // 商户证书到期日期

    private byte[] derSignCert;

    /**
     * Starts as an empty list rather than null, so getMerchantAttr returns a usable list until
     * setMerchantAttr replaces it, possibly with null.
     */
    private ArrayList merchantAttr = new ArrayList();

    private BigInteger MerchantSn; // 证书序列号

    private BigInteger SignCertSn; // 签字证书序列号

    private String IssuerDN; // 机构DN

    private String SignCertSubject; // 签字证书主题

    private String SignCertIssuer; // 签字证书签发者

    /**
     * Preset issuer organisation; it keeps this value unless setIssuerOrg overrides it.
     */
    private String IssuerOrg = "CreditPayUnion Inc"; // 证书颁发机构

    public byte[] getDerSignCert()
    {
        return derSignCert;
    }

    public void setDerSignCert(byte[] derSignCert)
    {
        this.derSignCert = derSignCert;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public Date getMerchantNotBefore()
    {
        return merchantNotBefore;
    }

    public void setMerchantNotBefore(Date merchantNotBefore)
    {
        this.merchantNotBefore = merchantNotBefore;
    }

    public Date getMerchantNotAfter()
    {
        return merchantNotAfter;
    }

    public void setMerchantNotAfter(Date merchantNotAfter)
    {
        this.merchantNotAfter = merchantNotAfter;
    }

    public ArrayList getMerchantAttr()
    {
        return merchantAttr;
    }

    public void setMerchantAttr(ArrayList merchantAttr)
    {
        this.merchantAttr = merchantAttr;
    }

    public BigInteger getMerchantSn()
    {
        return MerchantSn;
    }

    public void setMerchantSn(BigInteger merchantSn)
    {
        MerchantSn = merchantSn;
    }

    public BigInteger getSignCertSn()
    {
        return SignCertSn;
    }

    public void setSignCertSn(BigInteger signCertSn)
    {
        SignCertSn = signCertSn;
    }

    public String getIssuerDN()
    {
        return IssuerDN;
    }

    public void setIssuerDN(String issuerDN)
    {
        IssuerDN = issuerDN;
    }

    public String getSignCertSubject()
    {
        return SignCertSubject;
    }

    public void setSignCertSubject(String signCertSubject)
    {
        SignCertSubject = signCertSubject;
    }

    public String getSignCertIssuer()
    {
        return SignCertIssuer;
    }

    public void setSignCertIssuer(String signCertIssuer)
    {
        SignCertIssuer = signCertIssuer;
    }

    public String getIssuerOrg()
    {
        return IssuerOrg;
    }

    public void setIssuerOrg(String issuerOrg)
    {
        IssuerOrg = issuerOrg;
    }

    public String getCommonName()
    {
        return commonName;
    }

    public void setCommonName(String commonName)
    {
        this.commonName = commonName;
    }

    public String getMid()
    {
        return mid;
    }

    public void setMid(String mid)
    {
        this.mid = mid;
    }



    /**
     * Joins the elements with commas and no spaces, and returns an empty string for a null or
     * empty list; for example "A", "B", "C" gives "A,B,C" and a lone "A" gives "A".
     */
    protected String attrListToString(ArrayList attrList)
    {
        if (null == attrList || 0 == attrList.size())
        {
            return "";
        }
        StringBuffer sbuf = new StringBuffer();
        for (int i = 0; i < attrList.size(); i++)
        {
            // Each element must be a String, or the cast throws ClassCastException; a null element
            // is appended as the text null.
            String s = (String) attrList.get(i);
            sbuf.append(s);
            // Skips the separator after the last element so the result has no trailing comma.
            if (i != attrList.size() - 1)
            {
                sbuf.append(",");
            }
        }
        return sbuf.toString();
    }

}
