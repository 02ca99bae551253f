package cz.zcu.sumarizer.websearches;

/**
 * <p>
 * This is abstract class for all searching. Contains base functionality and
 * searching is provide by its classes.
 * </p>
 * 
 */
public abstract class Search {
	/**
	 * Defaults keep a fresh instance usable: empty keywords, first page and an empty, non-null
	 * results array.
	 */
	String keywords = "";
	/**
	 * Pages are 1-based; subclasses derive their offsets from this value.
	 */
	long pageNumber = 1;
	long itemsOnPage = 0;
	long count = 0;
	SearchResult[] results = new SearchResult[] {};

	/**
	 * <p>
	 * Constructor of class
	 * </p>
	 */
	public Search() {
	}

	/**
	 * <p>
	 * Constructor of class
	 * </p>
	 * 
	 * @param keywords
	 */
	public Search(String keywords) {
		this();
		this.keywords = keywords;
	}

	/**
	 * <p>
	 * Execute web search. That's very abstract so must be implemented in child
	 * class
	 * </p>
	 * 
	 * @return Search
	 */
	public abstract Search doSearch();

	/**
	 * <p>
	 * Return results from search.
	 * </p>
	 * 
	 * @return SearchResult[]
	 */
	public SearchResult[] getResults() {
		// Returns the internal array itself, so changes by the caller are seen by this object.
		return results;
	}

	/**
	 * <p>
	 * Get keywords for query
	 * </p>
	 * 
	 * @return String
	 */
	public String getKeywords() {
		return keywords;
	}

	/**
	 * <p>
	 * Set keywords for query
	 * </p>
	 * 
	 * @param keywords
	 * @return Search
	 */
	public Search setKeywords(String keywords) {
		this.keywords = keywords;
		return this;
	}

	/**
	 * <p>
	 * Return actual page number from result of query
	 * </p>
	 * 
	 * @return long
	 */
	public long getPageNumber() {
		return pageNumber;
	}

	/**
	 * <p>
	 * Set page number to load
	 * </p>
	 * 
	 * @param pageNumber
	 * @return Search
	 */
	public Search setPageNumber(long pageNumber) {
		// No check is made; values below 1 go straight into the subclass query URLs.
		this.pageNumber = pageNumber;
		return this;
	}

	/**
	 * <p>
	 * return count of resnulst found on this page number
	 * </p>
	 * 
	 * @return long
	 */
	public long getItemsOnPage() {
		return itemsOnPage;
	}

	/**
	 * <p>
	 * Return all found results count
	 * </p>
	 * 
	 * @return long
	 */
	public long getCount() {
		return count;
	}

	/**
	 * <p>
	 * Same as getCount
	 * </p>
	 * 
	 * @return long
	 */
	public long Count() {
		return getCount();
	}
}
