package app.core.common.search;

/** The search screen as its presenter's view; it takes no results yet. */
public interface SearchView {
}
