package com.hihonor.honorid.core.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ModelParcelCreator;

/**
 * The HONOR ID account as the account SDK keeps it: the login result's bundle fills it, accounts.xml
 * stores it (see AppUtils4.writeAccount and parseAccountsXml) and it travels as a Parcelable in the
 * same field order that ModelParcelCreator reads.
 */
public class HonorAccount implements Parcelable {
    public static final Parcelable.Creator<HonorAccount> CREATOR = new ModelParcelCreator(28);

    public String a;
    /** appId */
    public String b;
    /** serviceToken */
    public String c;
    /** accountName */
    public String d;
    /** userId */
    public String e;
    /** siteId */
    public int f;
    public String g;
    /** deviceId */
    public String h;
    /** subDeviceId */
    public String i;
    /** deviceType */
    public String j;
    /** accountType */
    public String k;
    /** loginUserName */
    public String l;
    /** countryIsoCode */
    public String m;
    public String n;
    /** serviceCountryCode */
    public String o;
    /** uuid */
    public String p;
    /** as_server_domain */
    public String q;
    /** cas_server_domain */
    public String r;
    /** lastUpdateTime */
    public String s;
    public String t;
    public String u;
    public String v;
    /** siteDomain */
    public String w;
    /** homeZone */
    public int x;
    public boolean y;
    public String z;
    public String A;

    /**
     * Fills the account from a login result, keyed as accounts.xml names the fields; absent keys
     * leave the fields as they are.
     */
    public void a(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        b = bundle.getString("appId", b);
        c = bundle.getString("serviceToken", c);
        d = bundle.getString("accountName", d);
        e = bundle.getString("userId", e);
        f = bundle.getInt("siteId", f);
        h = bundle.getString("deviceId", h);
        i = bundle.getString("subDeviceId", i);
        j = bundle.getString("deviceType", j);
        k = bundle.getString("accountType", k);
        l = bundle.getString("loginUserName", l);
        m = bundle.getString("countryIsoCode", m);
        o = bundle.getString("serviceCountryCode", o);
        p = bundle.getString("uuid", p);
        q = bundle.getString("as_server_domain", q);
        r = bundle.getString("cas_server_domain", r);
        s = bundle.getString("lastUpdateTime", s);
        w = bundle.getString("siteDomain", w);
        x = bundle.getInt("homeZone", x);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeString(e);
        dest.writeInt(f);
        dest.writeString(g);
        dest.writeString(h);
        dest.writeString(i);
        dest.writeString(j);
        dest.writeString(k);
        dest.writeString(l);
        dest.writeString(m);
        dest.writeString(n);
        dest.writeString(o);
        dest.writeString(p);
        dest.writeString(q);
        dest.writeString(r);
        dest.writeString(s);
        dest.writeString(t);
        dest.writeString(u);
        dest.writeString(v);
        dest.writeByte((byte) (y ? 1 : 0));
        dest.writeString(z);
        dest.writeString(A);
    }
}
