/*
 * One-argument function whose kind fixes both what target holds and what is done. Kind 0 writes a
 * MenuLink into a JSON object node, and kind 1 formats an element of a collection. Any other kind
 * renders a content item through the target renderer's delegate.
 */
package app.api;

import com.fasterxml.jackson.databind.node.ObjectNode;

import app.content.model.ContentItem;
import app.content.render.ContentRenderer;
import app.content.ui.BinderDependencies;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TargetFunction implements Function1 {
    public final int kind;
    public final Object target;

    public TargetFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // Each field is put as a string under its JSON name: linkUrl becomes "url",
                // iconUrl becomes "image", and iconImageDescription becomes "imageAlt". Jackson
                // stores a null string as a JSON null.
                MenuLink menuLink = (MenuLink) this.target;
                ObjectNode node = (ObjectNode) argument;
                Intrinsics.checkNotNullParameter(node, "$this$createObjectNode");
                node.put("id", menuLink.id);
                node.put("title", menuLink.title);
                node.put("subtitle", menuLink.subtitle);
                node.put("url", menuLink.linkUrl);
                node.put("image", menuLink.iconUrl);
                node.put("imageAlt", menuLink.iconImageDescription);
                return Unit.INSTANCE;
            case 1:
                // An element that is the collection itself prints as "(this Collection)", so a
                // collection containing itself does not recurse endlessly when turned into text.
                return argument == ((AbstractCollection) this.target) ? "(this Collection)" : String.valueOf(argument);
            default:
                ContentRenderer renderer = (ContentRenderer) this.target;
                ContentItem item = (ContentItem) argument;
                Intrinsics.checkNotNullParameter(item, "it");
                return renderer.delegate.render(item);
        }
    }

    /**
     * Sets kind 2, so invoke sends content items to this renderer's delegate.
     */
    public TargetFunction(BinderDependencies binderDependencies, ContentRenderer renderer) {
        this.kind = 2;
        this.target = renderer;
    }
}
