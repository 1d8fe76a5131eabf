package ui.styles;

import com.vallevik.app.R;

/**
 * View ids of the screens that look their views up through this class, under the names those
 * screens use.
 */
public final class ViewIds {

    // Add customer (AddCustomerActivity)
    public static final int toolbar = R.id.toolbar;
    public static final int switchText = R.id.switchText;
    public static final int switchLayout = R.id.switchLayout;
    public static final int addBtn = R.id.addBtn;
    public static final int nameError = R.id.nameError;
    public static final int mobileError = R.id.mobileError;
    public static final int name = R.id.name;
    public static final int mobile = R.id.mobile;

    // Catalogue hub (ProductSelectorActivity)
    public static final int manageProductCard = R.id.manageProductCard;
    public static final int aisleManagementCard = R.id.aisleManagementCard;
    public static final int pendingAddedCard = R.id.pendingAddedCard;
    public static final int pendingEditedCard = R.id.pendingEditedCard;

    private ViewIds() {
    }
}
