// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2): answers from the granted state, else asks the system through a fragment without view.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Emits once: true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            if (granted(permissions)) return Observable.just(true);
            // A new fragment is added for each request and removed once it answers, unlike the
            // library, which keeps one fragment under this tag and reuses it.
            PermissionsFragment fragment = new PermissionsFragment();
            mActivity.getSupportFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNow();
            fragment.requestPermissions(permissions, 42);
            return fragment.mResult.take(1).map(code -> granted(permissions));
        });
    }

    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static class PermissionsFragment extends Fragment {
        final PublishSubject<Integer> mResult = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            mResult.onNext(requestCode);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
