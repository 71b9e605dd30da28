package welbemex.kurogo.content.viewbinding

/** The one registry of binders: the exact view model class to a factory of its binder. */
class BinderFactory(val factories: Map<Class<*>, () -> Any?>)
