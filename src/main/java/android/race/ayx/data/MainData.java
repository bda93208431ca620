/*
 * Holds only public static final tables of resource image paths, numbers and display text, with no
 * methods or state. Several tables have eight entries, so one index reaches the same slot in each
 * (the map tables, their text and guankafeng). Other tables are matched in pairs by count or
 * shape, such as the six titles with the six paragraphs in dianjiangtai_cc.
 */
package android.race.ayx.data;

public class MainData {

	/**
	 * Four image paths ordered f3, f2, f1, go, so indices 0 to 3 step through that sequence.
	 */
	public static final String[] t_321 = { 	
		"/ui/f3.png", "/ui/f2.png", "/ui/f1.png", "/ui/go.png"
	};
	
	public static final String[] dianjiangtai1 = { 	
		"/dianjiang/qili.png", "/dianjiang/qianghua.png","/dianjiang/wujiang.png","/dianjiang/shenbing.png"
	};
	
	/**
	 * Uses the same four file names as wuqi, but under /dianjiang instead of /wuqi.
	 */
	public static final String[] dianjiangtai12 = { 	
		"/dianjiang/qlhf.png", "/dianjiang/zcqh3.png","/dianjiang/wjxl.png","/dianjiang/sbdt.png"
	};
	
	public static final String[] wuqi = {
		"/wuqi/qlhf.png", "/wuqi/zcqh3.png", "/wuqi/wjxl.png", "/wuqi/sbdt.png"
	};
	
	/**
	 * Six entries, the same count as dianjiangtai_cc, so each index has one title and one
	 * paragraph.
	 */
	public static final String[] dianjiangtai_title = { 	
		"气力恢复", "战车强化","武将修炼","神兵殿堂","排行榜","能量水晶"
	};
	
	/**
	 * The first four paragraphs begin with eight spaces; the last two have none.
	 */
	public static final String[] dianjiangtai_cc = { 	
		"        除刘备、酱油、盒饭三名武将外的所有武将均有气力值属性。武将每次进入战场会消耗气力值20点，气力值为0的武将无法出战。使用商城道具“行军丹”可以恢复气力值100点。",
		"        通过使用商城道具“强化宝石”可以进行赛车的强化。强化成功率100%。每强化1次，提高赛车攻击、生命基础值的10%，速度基础值的4%。每辆赛车最多可以强化5次。",
		"        通过消耗金币和商城道具“易筋丹”，可以进行武将的修炼。修炼有可能失败。修炼成功后，修炼值随机增加，同时提升赛车攻击、生命。修炼失败后，修炼值不降低。修炼值最大为100。",
		"        除酱油、饭盒以外所有武将均有专属武器。获得后，提升该武将攻击、生命基础值的50%。武器初始为封印状态，使用“神兵图谱”可使其解封。解封后，显示获取条件，达成条件后获得。",
		"在战役模式中第八关获得的积分会上传排行榜，排行榜中显示积分最高的前三十名玩家。",
		"使用商城道具“能量水晶”可以激发赛车潜在能力，施放出强力技能。赛车在每场比赛中最多可以装备5枚能量水晶。不同模式中技能有所区别，如下："
	};
	
	 

	/**
	 * Eight values rising from 100 to 1000, the same count as the map tables.
	 */
	public static final int[] guankafeng =  {100,150,200,300,400,500,750,1000};
	
	public static final String[] teshu =  {"/icon/jiasu.png","/icon/jiaxue.png","/icon/cjdapao.png"};
	/**
	 * Differs from teshu only at index 1.
	 */
	public static final String[] teshu2 =  {"/icon/jiasu.png","/icon/wudi.png","/icon/cjdapao.png"};
	public static final String[] map_name =  {
		"/mapicon/hjzl.png", 
		"/mapicon/hlgzz.png", 
		"/mapicon/cbzz.png",
		"/mapicon/ylzz.png",
		"/mapicon/qqmh.png",
		"/mapicon/wzy.png",
		"/mapicon/yttx.png",
		"/mapicon/ddzdz.png"
		}; 

	/**
	 * Eight rows of two, the same shape as shouguan_shuoMIng, so [i][j] here lines up with [i][j]
	 * there; row 7's second entry is "无".
	 */
	public static final String[][] shouguan =  {
		{"天怒惊雷","人定胜天"},
		{"魔王降临","三英战吕布"},
		{"铁索连环","火烧赤壁"},
		{"火烧连营","弓神立威"},
		{"蛮王之怒","龙城飞将"},
		{"天命所归","常胜将军"},
		{"王者之争","神兵利器"},
		{"绝代佳人","无"}
	};
	
	public static final String[][] shouguan_shuoMIng =  {
		{"张角每完成1圈比赛后自动施放，对全体闯关武将造成当前生命值20%的伤害","攻击力大于100的武将，不受此技能影响"},
		{"降低敌方全体30%基础攻击力","刘备关羽张飞每出场1人降低BOSS特技威力1/2."},
		{"全体守关将领最大生命值乘以2","诸葛亮出场参加战斗，boss特技无效"},
		{"孙权每完成1圈比赛后自动施放，对全体闯关武将造成当前生命值1000伤害","黄忠出场，boss特技无效。生命值大于6000的武将不受影响"},
		{"全体闯关武将生命值降低50%","马超出场，boss特技无效。攻击力大于200的武将不受影响"},
		{"对司马懿造成的伤害将100%反弹给攻击方。","赵云出场参加战斗。Boss特技无效"},
		{"无武器角色的攻击力降低50%。","使用拥有武器的角色出战，神兵殿堂中可以查看武器获得方式。"},
		{"对貂蝉的攻击会随机转移到战场中其他角色（攻击方除外）","争夺美人可不容易，因为你的队友也会成为你的敌人！"}
	};
	public static final String[] map =  {
		"/mapicon/huangjin.png", 
		"/mapicon/hulaoguan.png", 
		"/mapicon/chibizhanzhan.png",
		"/mapicon/yiling.png",
		"/mapicon/qiqinmenghuo.png",
		"/mapicon/wuzhangyuan.png",
		"/mapicon/yitongtianxia.png",
		"/mapicon/diaochan.png"
		}; 
	
	/**
	 * Only index 0 holds 0; the other seven entries hold 1.
	 */
	public static final int[] mapLock =  {
		0,1,1,1,1,1,1,1
		}; 
	
	/**
	 * Five paths; the entries at indices 1 and 3 have no comment of their own.
	 */
	public static final String[] pause =  {
		"/ui/jixuyouxi.png",		// 继续游戏
		"/ui/daijushangcheng.png",
		"/ui/youxibangzhu.png",		// 游戏帮助
		"/ui/wwww2.png",
		"/ui/fanhuizhucaidan.png"	// 返回主菜单
		};
	
	/**
	 * Eight paragraphs, the same count as map and jiashuo, so index i in each lines up.
	 */
	public static final String[] map_miaoshu =  {
		"东汉末年，盗贼蜂起。其中以张角率领的黄巾军势力最大，各路英雄纷纷起兵讨伐。",
		"奸臣董卓，祸乱朝纲。十八路诸侯结盟讨伐，却被天下第一猛将吕布阻挡在虎牢关外。",
		"曹操挟天子以令诸侯，以雄狮百万攻打孙刘联军，在赤壁展开决战。",
		"东吴孙权用诡计偷袭了荆州，西蜀与东吴在夷陵展开大战。",
		"南蛮王孟获集数十万蛮兵，侵犯蜀国边境，蜀军在诸葛亮的指挥下发起进攻。",
		"魏国在大都督司马懿的领导下，与蜀国在五丈原展开生死之战。",
		"纷争乱世，究竟谁才是这乱世真正的主宰？今天就将揭晓答案。",
		"貂蝉乃是三国第一美女，天下英雄究竟谁人能抱得佳人归？"
		}; 
	
	public static final String[] jiashuo =  {
		"黄巾之乱","虎牢关之战","赤壁之战","夷陵之战","七擒孟获","五丈原之战","天下一统","貂蝉争夺战"
		}; 
}
