/*
 * Holds three fixed arrays of attribute resource ids as plain constants; nothing in this class
 * reads or changes them at run time.
 */
package sr.daiv.chinamaps;

/**
 * Groups of attribute resource ids.
 */
public final class AttrIds {
	public static final int[] attrIdsGroup1 = new int[] {
	    2130771969,
	    2130771970,
	    2130771971,
	    2130771972,
	    2130771973,
	    2130771974,
	    2130771975,
	  };

	public static final int[] attrIdsGroup2 = new int[] {
	    2130771976,
	    2130771977,
	    2130771978,
	    2130771979,
	    2130771980,
	    2130771981,
	    2130771982,
	    2130771983,
	    2130771984,
	    2130771985,
	    2130771986,
	  };
	public static final int[] attrIdsGroup3 = new int[] {
	    2130771968,
	  };
}
