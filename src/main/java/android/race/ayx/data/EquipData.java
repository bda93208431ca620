/*
 * Holds parallel constant tables for fifteen pieces of equipment: display names, name-image paths,
 * icon paths, ownership values and unlock-condition text. Entries line up by index, so position i
 * in each table describes the same item; for example, index 0 pairs the first name with
 * /wuqimingzi/14.png, /wuqi/1.png and the first condition string.
 */
package android.race.ayx.data;

public class EquipData {
	
	/**
	 * Two entries, at indices 6 and 10, end in a space, which any exact string comparison or width
	 * measurement will include.
	 */
	public static final String [] equip_string={"雌雄双股剑","青龙偃月刀","丈八蛇矛",
											"豪龙胆","龙吟闪","后羿射日弓","天罡逍遥扇 ",
											"追月七星刀","黄天法杖","方天画戟","倚天剑 ","炎黄斩魔剑","灭世魔王棒","五毒地煞扇","水月花影鞭"

	                                       };
	/**
	 * This holds the same fifteen strings as equip_string, entry for entry, including the trailing
	 * spaces.
	 */
	public static final String [] equip_string2={"雌雄双股剑","青龙偃月刀","丈八蛇矛",
		"豪龙胆","龙吟闪","后羿射日弓","天罡逍遥扇 ",
		"追月七星刀","黄天法杖","方天画戟","倚天剑 ","炎黄斩魔剑","灭世魔王棒","五毒地煞扇","水月花影鞭"

    };
	/**
	 * The image numbers do not follow the index: index 0 maps to 14.png, 1 to 15.png and 2 to
	 * 13.png, then the numbers fall by one down to 1.png at index 14. Likewise, equip_icon swaps
	 * its last two paths, giving 15.png at index 13 and 14.png at index 14.
	 */
	public static final String [] equip_name_img={"/wuqimingzi/14.png","/wuqimingzi/15.png","/wuqimingzi/13.png",
		"/wuqimingzi/12.png","/wuqimingzi/11.png","/wuqimingzi/10.png","/wuqimingzi/9.png",
		"/wuqimingzi/8.png","/wuqimingzi/7.png","/wuqimingzi/6.png","/wuqimingzi/5.png",
		"/wuqimingzi/4.png","/wuqimingzi/3.png","/wuqimingzi/2.png","/wuqimingzi/1.png"};
	//装备图标
	public static final String[] equip_icon={"/wuqi/1.png","/wuqi/2.png","/wuqi/3.png","/wuqi/4.png","/wuqi/5.png","/wuqi/6.png",
		"/wuqi/7.png","/wuqi/8.png","/wuqi/9.png","/wuqi/10.png","/wuqi/11.png","/wuqi/12.png",
		"/wuqi/13.png","/wuqi/15.png","/wuqi/14.png"};
	//装备拥有状态
	public static final int [] equip_have=	{2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2,2};
	//装备获得条件说明
	public static final String [] equip_get_String={"在黄巾之乱中，使用刘备,在张梁、张宝阵亡状态下击败张角。并保证胜利时血量在80%以上后获得。",
		"虎牢关之战中，使用关羽，第一圈内使用必杀技击败华雄，战役胜利后获得。",
		"虎牢关之战中，使用张飞，在队友全部存活的条件下，2圈内取得战役胜利。",
		"赤壁之战中，使用赵云，用必杀技击杀曹操，保证战役胜利时队友无阵亡且生命值均为80%以上。",
		"七擒孟获战役中，使用马超，在诸葛亮出场并存活的条件下，用必杀技击杀孟获，战役胜利后获得",
		"夷陵之战中，使用黄忠，在诸葛亮出场情况下，用必杀技击杀孙权，战役胜利后获得",
		"赤壁之战中，使用诸葛亮，3圈内使用必杀技击杀曹操，战役胜利时保证血量为80%以上获得。",
		"黄巾之乱战役中，使用孙尚香，首圈内用必杀技击杀张角，并取得战役胜利。",
		"虎牢关之战中，使用张角,首圈使用技能黄天闪击败高顺，并取得战役胜利。",
		"赤壁之战中，使用吕布,首圈使用必杀技击杀曹操，战役胜利后获得",
		"虎牢关之战中，使用曹操，取得战役胜利，并保证胜利时血量为100%后获得。",
		"赤壁之战中，使用孙权，用必杀技击杀曹操，战役胜利时保证血量为80%以上后获得。",
		"五丈原战役中，使用孟获，用必杀技击杀司马懿，战役胜利时血量高于50%后获得",
		"赤壁之战中，使用司马懿，第一圈内击杀曹操，并保证胜利时血量在100%后获得。",
		"虎牢关之战，使用貂蝉，在首圈内使用必杀技击杀吕布后获得。"
		};
}
