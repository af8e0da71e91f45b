package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.manage.collection.CollectionListActivity;

import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds two untyped slots whose meaning is fixed by kind at construction. Methods that read first
 * or second cast them to the types their kind stores, so calling one on a holder of another kind
 * throws ClassCastException. The kinds that carried copied library internals (kotlin-reflect type
 * system, BouncyCastle GLV split, WorkManager start/stop tokens, Glide disk-cache locks, material
 * window insets, an SDK's device-id helpers) stand in TypeContextHolderLibraryCopies: nothing in
 * the app constructs them.
 */
public final class TypeContextHolder implements AuthResultCallback {
    public static volatile TypeContextHolder instance;
    public final int kind;
    public Object first;
    public Object second;

    public TypeContextHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The flag is not stored. first and second stay null until a caller assigns them.
     */
    public TypeContextHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 6 built from parallel lists. Position i pairs the Integer in list with the Float in
     * list1, so list1 must be at least as long as list, and a null element fails on unboxing.
     */
    public TypeContextHolder(ArrayList list, ArrayList list1) {
        this.kind = 6;
        int size = list.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = ((Integer) list.get(i)).intValue();
            ((float[]) this.second)[i] = ((Float) list1.get(i)).floatValue();
        }
    }

    /**
     * Kind 6 with two stops at fractions 0.0 and 1.0.
     */
    public TypeContextHolder(int startValue, int endValue) {
        this.kind = 6;
        this.first = new int[]{startValue, endValue};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Three evenly spaced stops: start at 0.0, middle at 0.5, end at 1.0.
     */
    public TypeContextHolder(int startValue, int middleValue, int endValue) {
        this.kind = 6;
        this.first = new int[]{startValue, middleValue, endValue};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Kind 2, used by onSuccess: first is the host that starts the next screen, and second is the
     * list screen.
     */
    public TypeContextHolder(CollectionListActivity listActivity, Activity hostActivity) {
        this.kind = 2;
        this.second = listActivity;
        this.first = hostActivity;
    }

    @Override // java.lang.Object
    public String toString() {
        // Only kind 10 has its own text, reading first as keywords and second as entities. Other
        // kinds use the default Object form.
        switch (this.kind) {
            case 10:
                return "StructuredDataResult{keywords=" + ((ArrayList) this.first) + ", entities=" + ((ArrayList) this.second) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Opens the personal-info screen from the host in first. Calling getClass on second throws if
     * the list screen is null.
     */
    @Override
    public void onSuccess() {
        int initialFlag = CollectionListActivity.initialFlag;
        ((CollectionListActivity) this.second).getClass();
        Intent intent = new Intent();
        Activity host = (Activity) this.first;
        intent.setClass(host, PersonalInfoActivity.class);
        CollectCenterUtils.startActivitySafely(host, intent, false);
    }

    @Override
    public void onFail(int code) {
    }

}
