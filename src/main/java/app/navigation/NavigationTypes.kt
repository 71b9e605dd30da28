package app.navigation

// Navigation objects the DI factories in app.api provide; no caller reads members of them.
class NavigationRouter

class NavigationState

class NavigationStack(val capacity: Int)

class NavigationHistory
