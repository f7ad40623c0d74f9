package androidx.lifecycle.viewmodel.savedstate;

public final class R {

    private R() { /* Non-instantiable */ }

    public static final class id {

        private id() { /* Non-instantiable */ }

        public static final int view_tree_view_model_store_owner = 0x7f09021f;
    }
}
