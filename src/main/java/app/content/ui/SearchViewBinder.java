/*
 * Styles an AppCompat SearchView from the view model's Theme and connects its query listener. It
 * sets the background and hint, then reaches into the SearchView's child views by resource id to
 * color the query text field and two icons. Last, it installs a QueryTextListener wrapping a
 * SearchQueryHandler for the view model. All of this happens once per bind, and no coroutine is
 * started.
 */
package app.content.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.binding.ViewModelBinder;
import app.databinding.SearchBinding;
import app.search.SearchQueryHandler;
import app.theme.Theme;
import app.widget.QueryTextListener;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class SearchViewBinder implements ViewModelBinder {
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding binding, androidx.lifecycle.ViewModel viewModel) {
        SearchBinding bindingInstance = (SearchBinding) binding;
        SearchViewModel viewModelInstance = (SearchViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(bindingInstance, "binding");
        Intrinsics.checkNotNullParameter(viewModelInstance, "viewModel");
        SearchView searchView = bindingInstance.searchView;
        Theme themeData = viewModelInstance.theme;
        searchView.setBackgroundColor(themeData.backgroundColor);
        // query is the input's placeholder or an empty string, so the hint is never set to null.
        searchView.setQueryHint(viewModelInstance.query);
        int textColor = themeData.textColor;
        float textSize = themeData.textSize;
        int hintColor = themeData.hintColor;
        View queryTextView = searchView.findViewById(2131296668);
        // A missing query text child throws here, before the cast.
        Intrinsics.checkNotNullExpressionValue(queryTextView, "findViewById(...)");
        TextView editText = (TextView) queryTextView;
        editText.setTextColor(textColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setHintTextColor(hintColor);
        int buttonColor = themeData.accentColor;
        View buttonFrame = searchView.findViewById(2131296664);
        ImageView tintedButton = null;
        ImageView clearButton;
        // The button lookup allows a missing frame or a missing button, and either case simply
        // skips the tint.
        if (buttonFrame != null) {
            clearButton = (ImageView) buttonFrame.findViewById(2131296666);
        } else {
            clearButton = null;
        }

        if (clearButton != null) {
            tintedButton = clearButton;
        }

        if (tintedButton != null) {
            // SRC_ATOP paints buttonColor over the icon's visible pixels and keeps its
            // transparency.
            tintedButton.setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);
        }

        View iconView = searchView.findViewById(2131296663);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        ImageView magnifyingGlassIcon = (ImageView) iconView;
        // Here the filter is set on the drawable itself with MULTIPLY, which blends buttonColor
        // with the drawable's own colors, unlike the ImageView-level tint above.
        magnifyingGlassIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY));
        SearchQueryHandler listener = new SearchQueryHandler(viewModelInstance);
        // A SearchView holds one query listener, so binding the same view again leaves only the
        // newest view model connected.
        searchView.setOnQueryTextListener(new QueryTextListener(listener));
    }
}
