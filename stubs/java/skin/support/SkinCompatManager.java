// Stand-in for skin-support's SkinCompatManager: keeps the chosen skin's name; the question pages colour themselves by the app's own night flag.
package skin.support;

public class SkinCompatManager {
    private static final SkinCompatManager sInstance = new SkinCompatManager();
    private String mCurSkinName = "";

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public String getCurSkinName() {
        return mCurSkinName;
    }

    public void loadSkin(String skinName, int strategy) {
        mCurSkinName = skinName;
    }

    public void restoreDefaultTheme() {
        mCurSkinName = "";
    }
}
