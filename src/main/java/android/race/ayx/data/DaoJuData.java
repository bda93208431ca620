/*
 * Holds constant lookup tables for track items: integer type codes 0 to 7, and for each code two
 * groups of six frame image paths and three width-height pairs. A type code is used directly as
 * the first index into both prosss and daoju_w_h, so the row order in each table must match the
 * constant values. No field changes at run time and there are no methods.
 */
package android.race.ayx.data;

public class DaoJuData {
	//类型定义
	public static final int JIA_SU=0;
	public static final int LU_ZHANG=1;
	/**
	 * This is one of only two types, with JIA_SU, whose two frame groups in prosss hold different
	 * images. Every other type repeats the same six paths in both groups.
	 */
	public static final int TIAO_BAN=2;
	public static final int DAO_CAO_REN=3;
	public static final int DI_LEI=4;
	public static final int JIN_BI=5;
	public static final int DAO_JU_XIANG=6;
	/**
	 * This is the highest code. Since codes start at 0, there are eight types, matching the eight
	 * rows of both prosss and daoju_w_h, so adding a type needs a new row in each table.
	 */
	public static final int BAO_XIANG=7;
	/**
	 * These three image paths are kept apart from the per-type tables, and nothing here indexes
	 * them by type code.
	 */
	public static final String[] daoju = {"/daoju/xiz1.png","/daoju/xiz2.png","/daoju/xiz3.png"};
	//按类型排列，每种类型两组各6帧图片
	public static final String [][][] prosss={
		{		
			{
				"/jiasu_r0.png",
				"/jiasu_r1.png",
				"/jiasu_r2.png",
				"/jiasu_r3.png",
				"/jiasu_r4.png",
				"/jiasu_r5.png",
			},	
			{
				"/jiasu0.png",
				"/jiasu1.png",
				"/jiasu2.png",
				"/jiasu3.png",
				"/jiasu4.png",
				"/jiasu5.png",
			},
		},
		{		
			{
				"/luzhang0.png",
				"/luzhang1.png",
				"/luzhang2.png",
				"/luzhang3.png",
				"/luzhang4.png",
				"/luzhang5.png",
			},
			{
				"/luzhang0.png",
				"/luzhang1.png",
				"/luzhang2.png",
				"/luzhang3.png",
				"/luzhang4.png",
				"/luzhang5.png",
			},
		},
		{		
			{
				"/taban_r0.png",
				"/taban_r1.png",
				"/taban_r2.png",
				"/taban_r3.png",
				"/taban_r4.png",
				"/taban_r5.png",
			},	
			{
				"/taban_z0.png",
				"/taban_z1.png",
				"/taban_z2.png",
				"/taban_z3.png",
				"/taban_z4.png",
				"/taban_z5.png",
			},
		},
		{		
			{
				"/dcr0.png",
				"/dcr1.png",
				"/dcr2.png",
				"/dcr3.png",
				"/dcr4.png",
				"/dcr5.png",
			},	
			{
				"/dcr0.png",
				"/dcr1.png",
				"/dcr2.png",
				"/dcr3.png",
				"/dcr4.png",
				"/dcr5.png",
			},
		},
		{		
			{
				"/zhadan0.png",
				"/zhadan1.png",
				"/zhadan2.png",
				"/zhadan3.png",
				"/zhadan4.png",
				"/zhadan5.png",
			},	
			{
				"/zhadan0.png",
				"/zhadan1.png",
				"/zhadan2.png",
				"/zhadan3.png",
				"/zhadan4.png",
				"/zhadan5.png",
			},
		},
		{		
			{
				"/zhadan0.png",
				"/zhadan1.png",
				"/zhadan2.png",
				"/zhadan3.png",
				"/zhadan4.png",
				"/zhadan5.png",
			},	
			{
				"/zhadan0.png",
				"/zhadan1.png",
				"/zhadan2.png",
				"/zhadan3.png",
				"/zhadan4.png",
				"/zhadan5.png",
			},
		},
		{		
			{
				"/daoju/xiangzi0.png",
				"/daoju/xiangzi1.png",
				"/daoju/xiangzi2.png",
				"/daoju/xiangzi3.png",
				"/daoju/xiangzi4.png",
				"/daoju/xiangzi5.png",
			},	
			{
				"/daoju/xiangzi0.png",
				"/daoju/xiangzi1.png",
				"/daoju/xiangzi2.png",
				"/daoju/xiangzi3.png",
				"/daoju/xiangzi4.png",
				"/daoju/xiangzi5.png",
			},
		},
		{		
			{
				"/daoju/xiangzi_0.png",
				"/daoju/xiangzi_1.png",
				"/daoju/xiangzi_2.png",
				"/daoju/xiangzi_3.png",
				"/daoju/xiangzi_4.png",
				"/daoju/xiangzi_5.png",
			},	
			{
				"/daoju/xiangzi_0.png",
				"/daoju/xiangzi_1.png",
				"/daoju/xiangzi_2.png",
				"/daoju/xiangzi_3.png",
				"/daoju/xiangzi_4.png",
				"/daoju/xiangzi_5.png",
			},
		},
	};
	/**
	 * For each type there are three {width, height} pairs, ordered from largest to smallest; for
	 * example, daoju_w_h[TIAO_BAN][1] is {54,36}. DI_LEI and JIN_BI have identical rows, as do
	 * DAO_JU_XIANG and BAO_XIANG, matching the identical frames they use in prosss.
	 */
	public static final int daoju_w_h[][][]={
		{{80,67},{54,45},{32,27}},
		{{67,40},{45,26},{29,17}},
		{{76,60},{54,36},{32,20}},
		{{70,99},{48,69},{30,41}},
		{{50,64},{32,41},{20,24}},
		{{50,64},{32,41},{20,24}},
		{{53,56},{40,40},{25,26}},
		{{53,56},{40,40},{25,26}},
	};
}
