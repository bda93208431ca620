package android.race.ayx.data;

/**
 * Hero, enemy and story tables. Car ids: 0 刘备, 1 关羽, 2 张飞, 3 赵云, 4 马超, 5 黄忠, 6 诸葛亮,
 * 7 孙尚香, 8 张角, 9 吕布, 10 曹操, 11 孙权, 12 孟获, 13 司马懿, 14 貂蝉, 15 酱油, 16 盒饭, 17 the
 * generic racer. Maps 0..7 follow MainData.jiashuo.
 */
public class CarData {

	/** Starting state per selectable car: 0 owned, 1 buyable, 2 locked. */
	public static final int[] start_canUse = {
		0, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0, 0
	};

	/** Price per selectable car. */
	public static final int[] price = {
		0, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 0, 0
	};

	/** Base speed per selectable car, as displayed. */
	public static final int[] speedMax = {
		150, 160, 155, 175, 180, 160, 155, 170, 160, 180, 165, 165, 155, 165, 175, 145, 145
	};

	/** Base {ATK, HP} per selectable car. */
	public static final int[][] PLAYER_VALUE = {
		{40, 1200}, {60, 1400}, {55, 1500}, {65, 1500}, {65, 1400}, {70, 1300},
		{60, 1200}, {55, 1300}, {60, 1400}, {80, 1800}, {65, 1600}, {60, 1600},
		{60, 2000}, {70, 1500}, {65, 1400}, {35, 1000}, {35, 1000}
	};

	/** Hero names per selectable car. */
	public static final String[] playe_use_name = {
		"刘备", "关羽", "张飞", "赵云", "马超", "黄忠", "诸葛亮", "孙尚香", "张角",
		"吕布", "曹操", "孙权", "孟获", "司马懿", "貂蝉", "酱油", "盒饭"
	};

	/** Name label image per car (readImage form). */
	public static final String[] car_touxiang_name = {
		"carname/0", "carname/1", "carname/2", "carname/3", "carname/4", "carname/5",
		"carname/6", "carname/7", "carname/8", "carname/9", "carname/10", "carname/11",
		"carname/12", "carname/13", "carname/14", "carname/15", "carname/16", "carname/17"
	};

	/** Large hero picture per car (readImage form). */
	public static final String[] car_icon_img = {
		"caricon/0", "caricon/1", "caricon/2", "caricon/3", "caricon/4", "caricon/5",
		"caricon/6", "caricon/7", "caricon/8", "caricon/9", "caricon/10", "caricon/11",
		"caricon/12", "caricon/13", "caricon/14", "caricon/15", "caricon/16", "caricon/17"
	};

	/** Skill and ultimate name images per car (readImage form). */
	public static final String[][] Skill_name_img = {
		{"skill/0_0", "skill/0_1"}, {"skill/1_0", "skill/1_1"}, {"skill/2_0", "skill/2_1"},
		{"skill/3_0", "skill/3_1"}, {"skill/4_0", "skill/4_1"}, {"skill/5_0", "skill/5_1"},
		{"skill/6_0", "skill/6_1"}, {"skill/7_0", "skill/7_1"}, {"skill/8_0", "skill/8_1"},
		{"skill/9_0", "skill/9_1"}, {"skill/10_0", "skill/10_1"}, {"skill/11_0", "skill/11_1"},
		{"skill/12_0", "skill/12_1"}, {"skill/13_0", "skill/13_1"}, {"skill/14_0", "skill/14_1"},
		{"skill/15_0", "skill/15_1"}, {"skill/16_0", "skill/16_1"}, {"skill/17_0", "skill/17_1"}
	};

	/** Skill and ultimate descriptions per selectable car, matching SKILL_DATA. */
	public static final String[][] skill_miaoShu = {
		{"仁德：为全体队友恢复生命", "桃园：全队无敌并恢复大量生命"},
		{"冲锋斩击，眩晕前方敌人", "青龙斩：重创全体敌人并眩晕"},
		{"猛撞前方敌人并使其眩晕", "怒吼：全体敌人混乱并受创"},
		{"七进七出：冲刺并伤害敌人", "龙胆：无敌加速，伤敌回血"},
		{"冲刺并使前方敌人减速", "铁骑：全体敌人减速并受创"},
		{"神射：远程击中前方敌人", "百步穿杨：轰击全体敌人并眩晕"},
		{"召雷击敌，并获得护身仙镜", "八阵图：雷击全体敌人并使其混乱"},
		{"射击前方敌人并使其减速", "枭姬：雷击全体敌人并减速"},
		{"黄天闪：雷击前方敌人并眩晕", "天雷：雷击全体敌人并眩晕"},
		{"无双：猛撞敌人，重创并眩晕", "方天画戟：重创全体敌人并眩晕"},
		{"奸雄：伤害敌人并吸取生命", "挟天子：全队无敌，敌人混乱受创"},
		{"炮击前方敌人并加速", "火烧连营：全体敌人减速并受创"},
		{"蛮力冲撞，敌人陷入混乱", "象兵：冲撞全体敌人并眩晕"},
		{"鹰视：雷击敌人并回复生命", "狼顾：雷击全体敌人并使其混乱"},
		{"闭月：迷惑敌人，吸取生命", "离间：全队无敌，敌人混乱受创"},
		{"冲刺并撞伤前方敌人", "炮击前方敌人"},
		{"炮击前方敌人", "全力冲刺并撞伤敌人"}
	};

	/** Animation roles per car: [0] player car, [1] AI, teammate or enemy car. */
	public static final String[][] car_string = {
		{"/role/car0.role", "/role/ai0.role"}, {"/role/car1.role", "/role/ai1.role"},
		{"/role/car2.role", "/role/ai2.role"}, {"/role/car3.role", "/role/ai3.role"},
		{"/role/car4.role", "/role/ai4.role"}, {"/role/car5.role", "/role/ai5.role"},
		{"/role/car6.role", "/role/ai6.role"}, {"/role/car7.role", "/role/ai7.role"},
		{"/role/car8.role", "/role/ai8.role"}, {"/role/car9.role", "/role/ai9.role"},
		{"/role/car10.role", "/role/ai10.role"}, {"/role/car11.role", "/role/ai11.role"},
		{"/role/car12.role", "/role/ai12.role"}, {"/role/car13.role", "/role/ai13.role"},
		{"/role/car14.role", "/role/ai14.role"}, {"/role/car15.role", "/role/ai15.role"},
		{"/role/car16.role", "/role/ai16.role"}, {"/role/car17.role", "/role/ai17.role"}
	};

	/** Driving values per car: {speed, accelerate, unused, breakdown, volume_reduce, speed_touch_car, speed_touch_wall}. */
	public static final int[][] pt_my = {
		{50, 2, 0, 4, 45, 30, 20}, {53, 2, 0, 4, 45, 30, 20}, {51, 2, 0, 4, 45, 30, 20},
		{58, 3, 0, 4, 45, 30, 20}, {60, 3, 0, 4, 45, 30, 20}, {53, 2, 0, 4, 45, 30, 20},
		{51, 2, 0, 4, 45, 30, 20}, {56, 3, 0, 4, 45, 30, 20}, {53, 2, 0, 4, 45, 30, 20},
		{60, 3, 0, 4, 45, 30, 20}, {55, 2, 0, 4, 45, 30, 20}, {55, 2, 0, 4, 45, 30, 20},
		{51, 2, 0, 4, 45, 30, 20}, {55, 2, 0, 4, 45, 30, 20}, {58, 3, 0, 4, 45, 30, 20},
		{48, 2, 0, 4, 45, 30, 20}, {48, 2, 0, 4, 45, 30, 20}, {48, 2, 0, 4, 45, 30, 20}
	};

	/** Portraits per car: [0] large HUD portrait, [1] small rank icon. */
	public static final String[][] car_touxiang = {
		{"/touxiang/hud0.png", "/touxiang/rank0.png"}, {"/touxiang/hud1.png", "/touxiang/rank1.png"},
		{"/touxiang/hud2.png", "/touxiang/rank2.png"}, {"/touxiang/hud3.png", "/touxiang/rank3.png"},
		{"/touxiang/hud4.png", "/touxiang/rank4.png"}, {"/touxiang/hud5.png", "/touxiang/rank5.png"},
		{"/touxiang/hud6.png", "/touxiang/rank6.png"}, {"/touxiang/hud7.png", "/touxiang/rank7.png"},
		{"/touxiang/hud8.png", "/touxiang/rank8.png"}, {"/touxiang/hud9.png", "/touxiang/rank9.png"},
		{"/touxiang/hud10.png", "/touxiang/rank10.png"}, {"/touxiang/hud11.png", "/touxiang/rank11.png"},
		{"/touxiang/hud12.png", "/touxiang/rank12.png"}, {"/touxiang/hud13.png", "/touxiang/rank13.png"},
		{"/touxiang/hud14.png", "/touxiang/rank14.png"}, {"/touxiang/hud15.png", "/touxiang/rank15.png"},
		{"/touxiang/hud16.png", "/touxiang/rank16.png"}, {"/touxiang/hud17.png", "/touxiang/rank17.png"}
	};

	/**
	 * Per car, row 0 skill and row 1 ultimate: {effect A 1..6, effect B 1..5, all targets flag,
	 * ATK multiplier, HP stage 1 heal / 2 damage / 3 damage and heal}; 0 means none.
	 */
	public static final int[][][] SKILL_DATA = {
		{{2, 0, 1, 2, 1}, {3, 5, 1, 3, 1}},
		{{5, 1, 0, 3, 2}, {4, 1, 1, 5, 2}},
		{{6, 1, 0, 3, 2}, {6, 4, 1, 4, 2}},
		{{5, 5, 0, 3, 2}, {3, 5, 0, 4, 3}},
		{{5, 3, 0, 3, 2}, {4, 3, 1, 4, 2}},
		{{4, 0, 0, 3, 2}, {4, 1, 1, 4, 2}},
		{{1, 2, 0, 2, 2}, {1, 4, 1, 4, 2}},
		{{4, 3, 0, 3, 2}, {1, 3, 1, 4, 2}},
		{{1, 1, 0, 3, 2}, {1, 1, 1, 4, 2}},
		{{6, 1, 0, 4, 2}, {4, 1, 1, 5, 2}},
		{{2, 3, 0, 2, 3}, {3, 4, 1, 4, 2}},
		{{4, 5, 0, 3, 2}, {4, 3, 1, 4, 2}},
		{{6, 4, 0, 3, 2}, {6, 1, 1, 4, 2}},
		{{1, 2, 0, 3, 3}, {1, 4, 1, 4, 2}},
		{{2, 4, 0, 2, 3}, {3, 4, 1, 3, 2}},
		{{5, 5, 0, 2, 2}, {4, 0, 0, 3, 2}},
		{{4, 0, 0, 2, 2}, {5, 5, 0, 3, 2}},
		{{4, 0, 0, 2, 2}, {1, 1, 0, 3, 2}}
	};

	/** Enemy car ids per map in battle mode; [m][0] is the boss. */
	public static final int[][] level_enemy = {
		{8, 17, 17}, {9, 17, 17}, {10, 17, 17}, {11, 17, 17},
		{12, 17, 17}, {13, 17, 17}, {10, 11, 9}, {14, 9, 17}
	};

	/** Enemy car ids per map in race mode. */
	public static final int[][] level_enemy_speed = {
		{8, 17, 17}, {9, 17, 17}, {10, 17, 17}, {11, 17, 17},
		{12, 17, 17}, {13, 17, 17}, {10, 11, 9}, {14, 9, 17}
	};

	/** Enemy names per map in battle mode. */
	public static final String[][] level_name = {
		{"张角", "张梁", "张宝"},
		{"吕布", "华雄", "高顺"},
		{"曹操", "张辽", "许褚"},
		{"孙权", "陆逊", "甘宁"},
		{"孟获", "祝融", "兀突骨"},
		{"司马懿", "张郃", "郭淮"},
		{"曹操", "孙权", "吕布"},
		{"貂蝉", "吕布", "董卓"}
	};

	/** Enemy names per map in race mode. */
	public static final String[][] level_name_speed = {
		{"张角", "张梁", "张宝"},
		{"吕布", "华雄", "高顺"},
		{"曹操", "张辽", "许褚"},
		{"孙权", "陆逊", "甘宁"},
		{"孟获", "祝融", "兀突骨"},
		{"司马懿", "张郃", "郭淮"},
		{"曹操", "孙权", "吕布"},
		{"貂蝉", "吕布", "董卓"}
	};

	/** Enemy name label images per map in battle mode. */
	public static final String[][] level_name_img = {
		{"/levelname/w0_0.png", "/levelname/w0_1.png", "/levelname/w0_2.png"},
		{"/levelname/w1_0.png", "/levelname/w1_1.png", "/levelname/w1_2.png"},
		{"/levelname/w2_0.png", "/levelname/w2_1.png", "/levelname/w2_2.png"},
		{"/levelname/w3_0.png", "/levelname/w3_1.png", "/levelname/w3_2.png"},
		{"/levelname/w4_0.png", "/levelname/w4_1.png", "/levelname/w4_2.png"},
		{"/levelname/w5_0.png", "/levelname/w5_1.png", "/levelname/w5_2.png"},
		{"/levelname/w6_0.png", "/levelname/w6_1.png", "/levelname/w6_2.png"},
		{"/levelname/w7_0.png", "/levelname/w7_1.png", "/levelname/w7_2.png"}
	};

	/** Enemy name label images per map in race mode. */
	public static final String[][] level_name_speed_img = {
		{"/levelname/s0_0.png", "/levelname/s0_1.png", "/levelname/s0_2.png"},
		{"/levelname/s1_0.png", "/levelname/s1_1.png", "/levelname/s1_2.png"},
		{"/levelname/s2_0.png", "/levelname/s2_1.png", "/levelname/s2_2.png"},
		{"/levelname/s3_0.png", "/levelname/s3_1.png", "/levelname/s3_2.png"},
		{"/levelname/s4_0.png", "/levelname/s4_1.png", "/levelname/s4_2.png"},
		{"/levelname/s5_0.png", "/levelname/s5_1.png", "/levelname/s5_2.png"},
		{"/levelname/s6_0.png", "/levelname/s6_1.png", "/levelname/s6_2.png"},
		{"/levelname/s7_0.png", "/levelname/s7_1.png", "/levelname/s7_2.png"}
	};

	/** Enemy {ATK, HP} per map and enemy slot in battle mode. */
	public static final int[][][] ENEMY_VALUE = {
		{{45, 1500}, {35, 1000}, {35, 1000}},
		{{70, 2600}, {50, 1600}, {50, 1600}},
		{{70, 2600}, {55, 1800}, {55, 1800}},
		{{75, 3000}, {60, 2000}, {60, 2000}},
		{{80, 3600}, {65, 2200}, {65, 2400}},
		{{85, 4000}, {70, 2500}, {70, 2500}},
		{{95, 4500}, {85, 3800}, {90, 4000}},
		{{100, 5000}, {90, 4200}, {80, 3000}}
	};

	/** AI speed per map, as displayed. */
	public static final int[] enemySpeed = {
		140, 145, 150, 155, 160, 165, 170, 175
	};

	/** Race-mode start {x, y} per grid slot; slot 0 is the player's. */
	public static final int[][] weizhi = {
		{397, 94}, {795, 94}, {397, 1213}, {795, 1213}, {397, 2022}, {795, 2022}
	};

	/** Names of the generic racers, ids 15..29 at index id - 15. */
	public static final String[] random_level_name_speed = {
		"廖化", "周仓", "马岱", "关平", "关兴", "张苞", "王平", "姜维",
		"魏延", "邓艾", "钟会", "夏侯惇", "夏侯渊", "典韦", "徐晃"
	};

	/** Name label images of the generic racers, index id - 15. */
	public static final String[] random_level_name_speed_img = {
		"/levelname/r0.png", "/levelname/r1.png", "/levelname/r2.png", "/levelname/r3.png",
		"/levelname/r4.png", "/levelname/r5.png", "/levelname/r6.png", "/levelname/r7.png",
		"/levelname/r8.png", "/levelname/r9.png", "/levelname/r10.png", "/levelname/r11.png",
		"/levelname/r12.png", "/levelname/r13.png", "/levelname/r14.png"
	};

	/**
	 * Story speaker per line, [map][0 opening, 1 closing][line]: a car id (story portrait), 0 刘备
	 * speaking (the right portrait stays), -1 narration, -2 end. Line 1 is the hero offered.
	 */
	public static final int[][][] TOUXIANG = {
		{{8, 1, 2, 0, 8, -1, 1, -2}, {1, 8, 2, 0, 1, -1, 2, -2}},
		{{9, 1, 2, 0, 9, -1, 1, -2}, {2, 9, 1, 0, 9, -1, 1, -2}},
		{{10, 6, 1, 6, 10, -1, 2, -2}, {6, 10, 2, 0, 6, -1, 1, -2}},
		{{11, 5, 6, 0, 11, -1, 5, -2}, {5, 11, 6, 0, 11, -1, 6, -2}},
		{{12, 4, 6, 0, 12, -1, 4, -2}, {6, 12, 4, 0, 6, -1, 12, -2}},
		{{13, 3, 6, 0, 13, -1, 3, -2}, {3, 13, 6, 0, 13, -1, 3, -2}},
		{{10, 7, 11, 0, 9, -1, 7, -2}, {2, 1, 0, 9, 14, -1, 2, -2}},
		{{14, 9, 2, 0, 10, -1, 14, -2}, {9, 14, 2, 0, 10, -1, 1, -2}}
	};

	/** Story expression per line: 0 none, 20 + k shows biaoqingtu[k]. */
	public static final int[][][] BIAOQING = {
		{{20, 0, 21, 21, 20, 0, 0, 0}, {21, 22, 21, 0, 0, 0, 20, 0}},
		{{20, 0, 20, 0, 21, 0, 0, 0}, {21, 22, 0, 0, 0, 0, 0, 0}},
		{{20, 0, 0, 21, 0, 0, 20, 0}, {21, 22, 20, 0, 0, 0, 0, 0}},
		{{21, 20, 0, 0, 20, 0, 20, 0}, {21, 22, 0, 0, 0, 0, 0, 0}},
		{{20, 0, 0, 0, 21, 0, 20, 0}, {21, 22, 0, 0, 22, 0, 21, 0}},
		{{0, 0, 0, 0, 21, 0, 20, 0}, {21, 22, 21, 0, 0, 0, 0, 0}},
		{{20, 21, 0, 0, 20, 0, 20, 0}, {21, 21, 0, 20, 21, 0, 23, 0}},
		{{21, 20, 22, 0, 21, 0, 21, 0}, {23, 21, 21, 0, 20, 0, 0, 0}}
	};

	/** Story speaker label per line. */
	public static final String[][][] SAY = {
		{
			{"张角：", "关羽：", "张飞：", "刘备：", "张角：", "旁白：", "关羽：", ""},
			{"关羽：", "张角：", "张飞：", "刘备：", "关羽：", "旁白：", "张飞：", ""}
		},
		{
			{"吕布：", "关羽：", "张飞：", "刘备：", "吕布：", "旁白：", "关羽：", ""},
			{"张飞：", "吕布：", "关羽：", "刘备：", "吕布：", "旁白：", "关羽：", ""}
		},
		{
			{"曹操：", "诸葛亮：", "关羽：", "诸葛亮：", "曹操：", "旁白：", "张飞：", ""},
			{"诸葛亮：", "曹操：", "张飞：", "刘备：", "诸葛亮：", "旁白：", "关羽：", ""}
		},
		{
			{"孙权：", "黄忠：", "诸葛亮：", "刘备：", "孙权：", "旁白：", "黄忠：", ""},
			{"黄忠：", "孙权：", "诸葛亮：", "刘备：", "孙权：", "旁白：", "诸葛亮：", ""}
		},
		{
			{"孟获：", "马超：", "诸葛亮：", "刘备：", "孟获：", "旁白：", "马超：", ""},
			{"诸葛亮：", "孟获：", "马超：", "刘备：", "诸葛亮：", "旁白：", "孟获：", ""}
		},
		{
			{"司马懿：", "赵云：", "诸葛亮：", "刘备：", "司马懿：", "旁白：", "赵云：", ""},
			{"赵云：", "司马懿：", "诸葛亮：", "刘备：", "司马懿：", "旁白：", "赵云：", ""}
		},
		{
			{"曹操：", "孙尚香：", "孙权：", "刘备：", "吕布：", "旁白：", "孙尚香：", ""},
			{"张飞：", "关羽：", "刘备：", "吕布：", "貂蝉：", "旁白：", "张飞：", ""}
		},
		{
			{"貂蝉：", "吕布：", "张飞：", "刘备：", "曹操：", "旁白：", "貂蝉：", ""},
			{"吕布：", "貂蝉：", "张飞：", "刘备：", "曹操：", "旁白：", "关羽：", ""}
		}
	};

	/** Story line text, drawn after SAY. */
	public static final String[][][] DIAG = {
		{
			{
				"苍天已死，黄天当立！天下赛道尽归黄巾！",
				"大哥，我与三弟愿随你出战，扫平黄巾！",
				"俺老张的战车早就等不及了！",
				"好！桃园结义，今日便同心破贼。",
				"哼，先问问我的黄天雷电答不答应！",
				"张角每跑完一圈便会降下雷电，小心应对。",
				"全军出击！",
				""
			},
			{
				"大哥，黄巾贼首已被我军击败！",
				"罢了，我张角愿降，助你一臂之力。",
				"哈哈，这妖道的雷电以后归咱们用了！",
				"黄巾已平，然董卓专权，天下未宁。",
				"听闻诸侯会盟讨董，我们也该动身了。",
				"下一战：虎牢关。",
				"吕布？让俺老张会会他！",
				""
			}
		},
		{
			{
				"天下英雄，谁能挡我方天画戟！",
				"华雄、高顺为其先锋，不可轻敌。",
				"三姓家奴，休走！",
				"我三兄弟一同出战，定能压住吕布。",
				"来得好，一起上吧！",
				"刘备、关羽、张飞出场越多，吕布越弱。",
				"兄长，出发！",
				""
			},
			{
				"哈哈，吕布也不过如此！",
				"我吕布从不服人，今日却服了你们。",
				"此人勇武无双，若能同行，实为幸事。",
				"温侯，今后还请多多相助。",
				"哼，赛道之上，我只认强者。",
				"诸侯散去，曹操挥军南下。",
				"下一站，赤壁。",
				""
			}
		},
		{
			{
				"大军已至江边，尔等速速投降！",
				"主公，亮愿借东风一用，助你破曹。",
				"军师，曹军战车铁索相连，如何破之？",
				"火攻。只需一阵东风。",
				"铁索连环，稳如平地，何惧之有！",
				"曹军将领生命翻倍，诸葛亮出战可破此计。",
				"烧他个片甲不留！",
				""
			},
			{
				"东风已起，曹军大败！",
				"天不助我，也罢，暂且与你同行。",
				"奸雄也来入伙？俺可盯着你。",
				"既往不咎，同心者皆是兄弟。",
				"主公，东吴已生异心，夷陵恐有大战。",
				"下一站：夷陵。",
				"孙权小儿，某必讨之。",
				""
			}
		},
		{
			{
				"荆州已归东吴，刘备，你待如何？",
				"老将黄忠请战！宝刀未老，神弓犹在！",
				"孙权每圈都会火攻，黄老将军出战可保无虞。",
				"好，就请老将军随我出征。",
				"火烧连营，叫你有来无回！",
				"孙权每跑完一圈便会火攻全体闯关武将。",
				"看箭！",
				""
			},
			{
				"东吴兵马已退，老夫这一箭还算准吧？",
				"罢了，吴蜀本该联手，我愿随你同行。",
				"联吴抗魏，正合亮意。",
				"仲谋，往日恩怨一笔勾销。",
				"南方蛮王孟获作乱，正需大军平定。",
				"下一站：南中。",
				"攻心为上，此战亮有七擒之策。",
				""
			}
		},
		{
			{
				"我乃南蛮王孟获，谁敢来犯！",
				"西凉马超，愿为先锋，踏平南蛮！",
				"蛮王之怒会使我军生命减半，孟起出战可破。",
				"有劳孟起了。",
				"抓住我一次算什么，我还能再来！",
				"攻击力高于200的武将不受蛮王之怒影响。",
				"那就擒你七次！",
				""
			},
			{
				"第七次了，蛮王可服？",
				"服了服了！丞相天威，南人不复反矣！",
				"早这样何必费事。",
				"南中既定，当北伐中原。",
				"司马懿坐镇五丈原，此人老谋深算。",
				"下一站：五丈原。",
				"北伐？算我一个！",
				""
			}
		},
		{
			{
				"诸葛孔明，你我在此一决胜负。",
				"常山赵子龙在此！主公，末将请战。",
				"仲达之术，伤他者反伤自身，唯子龙可破。",
				"子龙一身是胆，有你我便放心。",
				"任你千般计谋，伤我者必自伤。",
				"赵云出战可令司马懿的反弹之术失效。",
				"看枪！",
				""
			},
			{
				"司马懿已败，魏军溃散！",
				"天意如此，我愿暂且归顺，静观其变。",
				"仲达，此后可要安分些。",
				"天下群雄将会于一处，决一雌雄。",
				"天下一统之战，就在眼前。",
				"下一站：天下一统。",
				"末将愿随主公，一统天下！",
				""
			}
		},
		{
			{
				"天下英雄，唯使君与操耳。今日便见分晓！",
				"夫君，尚香愿与你并肩作战！",
				"妹妹既然出战，我东吴也不会手下留情。",
				"无神兵者战力减半，诸位务必带好兵器。",
				"王者之争？天下第一只能是我！",
				"没有武器的武将攻击力降低一半。",
				"看我追月七星刀！",
				""
			},
			{
				"大哥，我们赢了！天下一统！",
				"乱世终有尽时，可喜可贺。",
				"多谢诸位一路相随。",
				"哼，下次赛道上再分高下。",
				"诸位英雄，可还记得小女子？",
				"传闻貂蝉现身，群雄再起争夺。",
				"啥？又要打？",
				""
			}
		},
		{
			{
				"谁能第一个冲过终点，我便随谁而去。",
				"貂蝉是我的，谁敢相争！",
				"大哥，这回连自家兄弟也成对手了。",
				"赛场之上，各凭本事。",
				"美人当配英雄，哈哈哈！",
				"攻击貂蝉的伤害会随机转移到其他角色身上。",
				"诸位，请吧。",
				""
			},
			{
				"怎么可能，我竟输了！",
				"恭喜英雄，小女子愿随你左右。",
				"大哥好福气！",
				"赛道漫漫，今后一同驰骋吧。",
				"哼，胜负未定，来日再战！",
				"三国赛车，全部战役完成！",
				"天下太平，可喜可贺。",
				""
			}
		}
	};

	/** Story portrait per TOUXIANG speaker id (column 0 is the only chapter). */
	public static final String[][] car_touxiang_story = {
		{"/story/s0.png"}, {"/story/s1.png"}, {"/story/s2.png"}, {"/story/s3.png"},
		{"/story/s4.png"}, {"/story/s5.png"}, {"/story/s6.png"}, {"/story/s7.png"},
		{"/story/s8.png"}, {"/story/s9.png"}, {"/story/s10.png"}, {"/story/s11.png"},
		{"/story/s12.png"}, {"/story/s13.png"}, {"/story/s14.png"}
	};

	/** Story expression images (angry, happy, sweat, surprised), index BIAOQING - 20. */
	public static final String[] biaoqingtu = {
		"/story/bq0.png", "/story/bq1.png", "/story/bq2.png", "/story/bq3.png"
	};

	/** Hero offered in each map's opening story. */
	public static final String[] mission_start_unLock_1 = {
		"关羽，张飞", "无", "诸葛亮", "黄忠", "马超", "赵云", "孙尚香", "无"
	};

	/** Hero offered in each map's closing story. */
	public static final String[] mission_end_unLock = {
		"张角", "吕布", "曹操", "孙权", "孟获", "司马懿", "无", "貂蝉"
	};
}
