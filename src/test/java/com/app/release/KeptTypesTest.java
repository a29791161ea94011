/*
 * Checks that OrientType constants read back from a Parcel as the same objects, and that the
 * installed package's name, version code and version name match the BuildInfo constants.
 */
package com.app.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.bravinia.data.OrientType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeptTypesTest {
    @Test
    public void orientTypeReadsBackFromAParcel() {
        Parcel parcel = Parcel.obtain();
        OrientType.LANDSCAPE.writeToParcel(parcel, 0);
        OrientType.PORTRAIT.writeToParcel(parcel, 0);
        // The position is rewound so the two values read back in the order they were written.
        parcel.setDataPosition(0);
        // assertSame rather than equality, because CREATOR must return the existing constant
        // objects.
        assertSame(OrientType.LANDSCAPE, OrientType.CREATOR.createFromParcel(parcel));
        assertSame(OrientType.PORTRAIT, OrientType.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void theManifestMatchesBuildInfo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        assertEquals(BuildInfo.PACKAGE_NAME, info.packageName);
        assertEquals(BuildInfo.VERSION_CODE, info.versionCode);
        assertEquals(BuildInfo.VERSION_NAME, info.versionName);
    }
}
