/*
 * Answers a fixed set of spoken Chinese TV-box commands with canned JSON replies. The string
 * constants hold channel names, category labels, JSON key names, action values, Android intent
 * action strings and package names. The static initializer joins them into JSON object text and
 * stores each reply in commandResponses under the exact phrase, plus one reply in pinyinResponses
 * under tone-numbered pinyin. findResponse tries the phrase table first and falls back to the
 * pinyin table. The class also keeps Chinese numeral tables and a public map from quality codes to
 * quality names.
 */
package com.almefen.remote.local;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static and filled once when the class is initialized, so lookups need no instance
 * and no setup call.
 */
public class VoiceCommands {
	//频道
	private static String cctv1Channel = "中央一台";
	private static String cctv2Channel = "中央二台";
	private static String cctv3Channel = "中央三台";
	private static String cctv4Channel = "中央四台";
	private static String cctv5Channel = "中央五台";
	private static String cctv5ChannelAlias = "中央五台";
	private static String cctv7Channel = "中央七台";
	private static String cctv8Channel = "中央八台";
	private static String cctv9Channel = "中央九台";
	private static String cctv10Channel = "中央十台";
	private static String cctv11Channel = "中央十一";
	private static String cctv12Channel = "中央十二";
	private static String cctvNewsChannel = "中央新闻";
	private static String cctvKidsChannel = "中央少儿";
	private static String cctvMusicChannel = "中央音乐";
	private static String pearlRiverChannel = "珠江频道";
	private static String innerMongoliaChannel = "内蒙古卫视";
	private static String phoenixChineseChannel = "凤凰中文";
	private static String heilongjiangChannel = "黑龙江卫视";
	//演员
	private static String stephenChowName = "周星驰";
	private static String chowYunFatName = "周润发";
	private static String andyLauName = "刘德华";
	//导航类型
	private static String recommendType = "recommend";
	private static String liveType = "live";
	private static String vodType = "vod";
	private static String appType = "app";
	private static String setType = "set";
	//type 动作指令
	public static String upChannelAction = "up_channel";
	public static String downChannelAction = "down_channel";
	/**
	 * Single-digit codes that the replies use for video_definition and change_quality. The same
	 * text serves as keys in qualityMap, so "2" in the 切换高清 reply reads back as 高清 there.
	 */
	public static String codeThree = "3";
	public static String codeTwo = "2";	
	public static String codeFour = "4";
	public static String codeOne= "1";
	public static String codeZero = "0";
	/**
	 * Public three-digit codes; none of the replies below includes them.
	 */
	public static String channelCode101 = "101";
	public static String channelCode100 = "100";
	public static String liveListAction = "live_list";
	public static String sourceChangeAction = "source_change";
	public static String liveFastForwardAction = "live_fastforward";
	public static String liveFastBackwardAction = "live_fastbackward";
	public static String livePlayAction = "live_play";
	public static String livePauseAction = "live_pause";
	public static String interactionAction = "interaction";
	public static String nextAction = "next";
	public static String previousAction = "previous";
	public static String backAction = "back";	
	public static String exitAction = "exit";	
	public static String pageUpAction = "page_up";	
	public static String pageDownAction = "page_down";	
	//点播类型
	private static String typeCodeOne = "1";
	private static String typeCodeTwo = "2";
	private static String typeCodeFour = "4";
	private static String typeCodeFive = "5";
	private static String typeCodeEight = "8";
	private static String typeCodeThree = "3";
	private static String typeCodeSix = "6";
	/**
	 * Category words for sport, news, health and star content; no reply below uses them.
	 */
	private static String sportCategory = "sport";
	private static String newsCategory = "news";
	private static String healthCategory = "health";
	private static String starCategory = "star";
	/**
	 * set_type values. Each reply that carries one also names the clear-data activity: 速度优化 gives
	 * optimization, 清除数据 gives optimization_cache and 重置应用 gives optimization_reset.
	 */
	private static String optimizationAction = "optimization";
	private static String optimizationMemoryAction = "optimization_memory";
	private static String optimizationCacheAction = "optimization_cache";
	private static String optimizationResetAction = "optimization_reset";
	//导航
	private static String preferenceSettingsLabel = "偏好设置";	
	private static String playSettingsLabel = "播放设置";	
	private static String recentlyUpdatedLabel = "最近更新";	
	private static String mostPopularLabel = "最热门";	
	private static String weeklyPopularLabel = "本周热门";	
	private static String awardWinnersLabel = "获奖佳片";	
	private static String otherRecommendationsLabel = "其他推荐";	
	private static String koreanStyleLabel = "时尚韩风";		
	private static String mainlandTheaterLabel = "内地剧场";	
	private static String dailyUsDramaLabel = "天天美剧";	
	private static String loveHkLabel = "我爱HK";		
	private static String costumeGlimpseLabel = "古装掠影";	
	private static String spyWarLabel = "谍战重重";	
	private static String militarySoulLabel = "军旅冰魂";	
	private static String urbanFamilyLabel = "都市家庭";	
	private static String ruralLoveLabel = "乡村纯爱";	
	private static String taiwanDramaCollectionLabel = "台剧集锦";			
	private static String tvTopicLabel = "电视专题";	
	private static String satelliteHitsLabel = "卫视热播";	
	private static String overseasDramaLabel = "海外追剧";	
	private static String resistanceWarLabel = "抗战风云";		
	private static String tvbHkDramaLabel = "TVB港剧";	
	private static String webHitsLabel = "网络热播";	
	private static String britishDramaLabel = "英伦佳剧";	
	private static String popularJapaneseDramaLabel = "热门日剧";	
	private static String topicLabel = "专题";	
	private static String singlesPlanLabel = "脱光计划";	
	private static String westernBlockbusterLabel = "欧美大片";	
	private static String actionWuxiaLabel = "动作武侠";		
	private static String chineseActionFilmLabel = "华语猛片";	
	private static String weeklyPicksLabel = "每周推荐";	
	private static String mindBendingMysteryLabel = "烧脑悬疑";	
	private static String bluRayZoneLabel = "蓝光专区";	
	private static String asiaPacificLabel = "日韩亚太";	
	private static String cantoneseFilmLabel = "粤语佳片";	
	private static String womensCinemaLabel = "女性影院";		
	private static String microFilmZoneLabel = "微电影区";	
	private static String movieTopicLabel = "电影专题";	
	private static String boxOfficeHitLabel = "亿元票房";	
	private static String warEpicLabel = "战争风云";	
	private static String copsAndRobbersLabel = "警匪风云";	
	private static String sciFiEpicLabel = "科幻巨制";	
	private static String trailersLabel = "抢先预告";		
	private static String animatedMovieLabel = "动画电影";	
	private static String hkTaiwanHitsLabel = "港台强档";	
	private static String japanKoreaThaiLabel = "日韩泰风";	
	private static String hiddenGemsLabel = "冷门佳片";	
	private static String hilariousComedyLabel = "爆笑喜剧";	
	private static String microCinemaLabel = "微影院";		
	private static String trendyJapanKoreaLabel = "时尚日韩";	
	private static String hkTaiwanCollectionLabel = "港台集锦";	
	private static String westernHitsLabel = "欧美强档";	
	private static String hunanTvLabel = "湖南卫视";	
	private static String zhejiangTvLabel = "浙江卫视";
	private static String wackyFunLabel = "爆笑搞怪";		
	private static String realityShowStageLabel = "真人秀场";	
	private static String newCityFashionLabel = "新城时尚";	
	private static String emotionalSoupLabel = "情感鸡汤";	
	private static String varietyTopicLabel = "综艺专题";	
	private static String satelliteSelectionLabel = "卫视精选";		
	private static String japanKoreaWaveLabel = "日韩热风";	
	private static String westernVarietyLabel = "欧美综艺";	
	private static String talentShowZoneLabel = "选秀专区";	
	private static String emotionalLifeLabel = "情感生活";	
	private static String parentChildInteractionLabel = "亲子互动";	
	private static String funnyWeirdosLabel = "爆笑怪咖";		
	private static String healthyFoodLabel = "健康食尚";	
	private static String musicFeastLabel = "音乐盛宴";	
	private static String hkTaiwanStoriesLabel = "港台风云";	
	private static String crosstalkSketchLabel = "相声小品";	
	private static String galaFolkArtLabel = "晚会曲艺";	
	private static String lawSocietyLabel = "法制社会";		
	private static String childhoodMemoriesLabel = "童年回忆";	
	private static String newAiringGuideLabel = "新播导视";	
	private static String lightComedyLabel = "轻松搞笑";	
	private static String classicCompletedLabel = "经典完结";	
	private static String youthPassionLabel = "青春热血";		
	private static String cuteHealingLabel = "萝莉治愈";	
	private static String fantasySciFiLabel = "神魔科幻";	
	private static String mysteryDeductionLabel = "悬疑推理";	
	private static String campusRomanceLabel = "校园恋爱";	
	private static String sportsCompetitionLabel = "运动竞技";	
	private static String animeTopicLabel = "动漫专题";		
	private static String theaterCinemaLabel = "剧场影院";	
	private static String aprilNewAnimeLabel = "四月新番";	
	private static String westernAnimeLabel = "欧美动漫";	
	private static String shortFilmsLabel = "短片选集";	
	private static String warmHealingLabel = "温馨治愈";	
	private static String documentaryTopicLabel = "记录专题";		
	private static String militaryLabel = "铁血军事";	
	private static String natureExplorationLabel = "自然探索";	
	private static String universeMysteriesLabel = "宇宙奥秘";	
	private static String animalWorldLabel = "动物世界";	
	private static String nationalGeographicLabel = "国家地理";	
	private static String bbcZoneLabel = "BBC专区";		
	private static String travelerLabel = "旅游行者";	
	private static String artGalleryLabel = "艺术长廊";	
	private static String cultureLabel = "文化风情";	
	private static String humanStoriesLabel = "冷暖人间";	
	private static String eventTopicLabel = "事件专题";		
	private static String selfProducedLabel = "Nova自制";	
	private static String webDramaLabel = "网络神剧";	
	private static String sharpRoastLabel = "犀利吐槽";	
	private static String kidsSongDanceLabel = "儿歌舞蹈";	
	private static String kidsMovieLabel = "少儿电影";		
	private static String westernCartoonLabel = "欧美动画";	
	private static String storiesLabel = "故事大全";	
	private static String earlyEducationLabel = "启蒙教育";	
	private static String characterBuildingLabel = "品格培养";	
	private static String kidsVarietyLabel = "少儿综艺";	
	private static String domesticClassicsLabel = "国产经典";		
	private static String japanKoreaCartoonLabel = "日韩动画";	
	private static String nostalgiaZoneLabel = "怀旧专区";	
	private static String nbaLabel = "NBA";	
	private static String cbaLabel = "CBA";	
	private static String championsLeagueLabel = "欧冠";	
	private static String laLigaLabel = "西甲";		
	private static String bundesligaLabel = "德甲";	
	private static String premierLeagueLabel = "英超";	
	private static String serieALabel = "意甲";	
	private static String ligue1Label = "法甲";	
	private static String chineseSuperLeagueLabel = "中超";	
	private static String worldCupLabel = "世界杯";		
	/**
	 * Genre labels for the video_detail key. Several can go in one value, joined by "|", as the
	 * 2014 Hong Kong film reply does with 古装|恐怖|动作.
	 */
	private static String comedyLabel = "喜剧";	
	private static String romanceLabel = "爱情";	
	private static String actionLabel = "动作";	
	private static String ethicsLabel = "伦理";	
	private static String sciFiLabel ="科幻";		
	private static String warLabel = "战争";	
	private static String crimeLabel = "犯罪";	
	private static String horrorLabel = "恐怖";	
	private static String animationLabel = "动画";		
	private static String dramaLabel = "剧情";	
	private static String costumeLabel = "古装";	
	private static String fantasyLabel = "奇幻";		
	private static String wuxiaLabel = "武侠";	
	
	private static String adventureLabel = "冒险";		
	private static String suspenseLabel = "悬疑";	
	private static String biographyLabel = "传记";	
	private static String sportLabel =  "运动";		
	private static String musicLabel = "音乐";	
	private static String microFilmLabel = "微电影";		
	private static String idolLabel = "偶像";	
	private static String emotionLabel = "情感";		
	private static String historyLabel = "历史";	
	
	private static String classicLabel = "经典";		
	private static String ruralLabel = "乡村";	
	private static String sitcomLabel = "情景";		
	private static String mythLabel = "神话";	
	
	private static String tvbLabel = "TVB";		
	private static String talentShowLabel = "选秀";	
	private static String interviewLabel = "访谈";	
	private static String newscastLabel = "播报";		
	private static String travelLabel = "旅游";	
	
	private static String foodLabel = "美食";		
	private static String documentaryLabel = "纪实";	
	private static String folkArtLabel = "曲艺";		
	private static String lifeLabel = "生活";	
	
	private static String financeLabel = "财经";		
	private static String jobHuntingLabel = "求职";	
	private static String gameInteractionLabel = "游戏互动";	
	private static String entertainmentLabel = "娱乐";		
	private static String fashionLabel = "时尚";	
	private static String danceLabel = "舞蹈";	
	private static String galaLabel = "晚会";	
	
	private static String datingLabel = "相亲";		
	private static String scienceEducationLabel = "科教";	
	private static String networkLabel = "网络";	
	private static String healthLabel = "健康";	
	
	private static String sportsLabel = "体育";		
	private static String realityShowLabel = "真人秀";	
	private static String talkShowLabel = "脱口秀";	
	private static String songDanceLabel = "歌舞";		
	
	private static String eroticLabel = "情色";	
	private static String artsLabel = "文艺";	
	private static String timeTravelLabel = "穿越";	
	private static String loveStoryLabel = "言情";		
	
	private static String familyLabel = "家庭";	
	private static String militaryLifeLabel = "军旅";	
	private static String criminalInvestigationLabel = "刑侦";	
	private static String urbanLabel = "都市";		
	
	private static String espionageLabel = "谍战";	
	private static String palaceLabel = "宫廷";	
	private static String medicalLabel = "医疗";	
	private static String crosstalkLabel = "相声";		
	
	private static String sketchLabel = "小品";	
	private static String passionLabel = "热血";	
	private static String campusLabel = "校园";	
	private static String mechaLabel = "机战";		
	
	private static String parentChildLabel = "亲子";	
	private static String puzzleLabel = "益智";	
	private static String boysLabel = "少年";	
	private static String girlsLabel = "少女";	
	
	private static String cuteGirlLabel = "萝莉";		
	private static String originalLabel = "原创";	
	private static String inspirationalLabel = "励志";	
	private static String competitiveLabel = "竞技";	
	
	private static String magicLabel = "魔法";		
	private static String fightingLabel = "格斗";	
	private static String youthLabel = "青春";		
	private static String loveLabel = "恋爱";	
	
	/**
	 * Region labels for the video_district key, such as 美国 in the American drama and cartoon
	 * replies and 印度尼西亚 in the Indonesian film reply.
	 */
	private static String mainlandLabel = "内地";	
	private static String hongKongLabel = "香港";		
	private static String taiwanLabel = "台湾";	
	private static String usaLabel = "美国";		
	private static String koreaLabel = "韩国";	
	
	private static String franceLabel = "法国";		
	
	private static String ukLabel = "英国";	
	private static String indiaLabel = "印度";		
	private static String japanLabel = "日本";	
	
	private static String thailandLabel = "泰国";		
	private static String germanyLabel = "德国";	
	
	private static String italyLabel = "意大利";	
	private static String spainLabel = "西班牙";		
	private static String australiaLabel = "澳大利亚";	
	
	private static String canadaLabel = "加拿大";		
	private static String russiaLabel = "俄罗斯";	
	
	private static String irelandLabel = "爱尔兰";	
	private static String singaporeLabel = "新加坡";		
	private static String indonesiaLabel = "印度尼西亚";	
	
	/**
	 * Single-digit strings used to assemble multi-digit values by concatenation, as with the year
	 * in the 2014 responses below.
	 */
	private static String indexZero = "0";
	private static String indexOne = "1";
	private static String indexTwo = "2";
	private static String indexThree = "3";
	private static String indexFour = "4";
	/**
	 * Public values for the volume_control key; only volume_up is placed in a reply below, for the
	 * phrase 音量加.
	 */
	public static String volumeUpAction = "volume_up";
	public static String volumeDownAction = "volume_down";
	public static String volumeSilentAction = "volume_silent";
	public static String volumeReverseAction = "volume_reverse";
	public static String volumeChangeAction = "volume_change";
	
	/**
	 * JSON member names. The initializer builds every reply by concatenation, so renaming one of
	 * these changes the key in each reply that references it. Replies that write a name as a
	 * literal instead, such as set_type and activity in some entries, do not follow the change.
	 */
	public static String activityKey = "activity";
	public static String videoControlKey = "video_control";
	public static String liveControlKey = "live_control";
	public static String changeDecodeKey = "change_decode";
	public static String changeSourceKey = "change_source";
	public static String videoFavorKey = "video_favor";
	public static String videoDanmuKey = "video_danmu";
	public static String videoAdviceKey = "video_advice";
	
	/**
	 * choose_video_num carries an episode number as text. The 播放第五级 reply sends "5" from
	 * typeCodeFive.
	 */
	public static String chooseVideoNumKey = "choose_video_num";
	public static String changeChannelKey = "change_channel";		
	public static String changeScreenKey = "change_screen";	
	public static String changeQualityKey = "change_quality";
	public static String appControlKey = "app_control";
	
	/**
	 * vodtype selects the on-demand content kind, and set_type carries one of the optimization
	 * actions.
	 */
	public static String vodTypeKey = "vodtype";
	public static String setTypeKey = "set_type";
	public static String setMainKey = "set_main_key";
	
	public static String videoDetailKey = "video_detail";
	public static String videoDistrictKey = "video_district";
	public static String videoTimeKey = "video_time";
	public static String videoDefinitionKey = "video_definition";
	public static String videoNavigationKey = "video_navigation";
	public static String searchWordKey = "search_word";
	public static String homeTypeKey = "home_type";
	
	/**
	 * open_channel names a channel to tune to, search_play a title to search for and play, and
	 * package an application package to open instead of an activity.
	 */
	public static String openChannelKey = "open_channel";
	public static String actorKey = "actor";
	public static String searchPlayKey = "search_play";
	public static String packageKey = "package";
	public static String volumeControlKey = "volume_control";
	
	
	//activity
	private static String livePlayerIntent = "myvst.intent.action.LivePlayer";
	private static String vodTypeIntent = "myvst.intent.action.VodTypeActivity";
	private static String clearDataIntent = "myvst.intent.action.ClearDataActivity";
	private static String searchIntent = "myvst.intent.action.SearchActivity";
	//sports
	private static String sportsAllIntent = "myvst.intent.action.SportsAllActivity";
	private static String compatiblePlayerIntent = "myvst.intent.action.CompatiblePlayer";
	//health
	private static String healthMainIntent = "com.brivelia.c2dx.health.action.Main";
	//games
	private static String gamesHomeIntent = "com.brivelia.games.action.HomeActivity";
	//children
	private static String childrenIntent = "android.intent.action.vst.children";
	//study
	private static String studyMainIntent = "com.brivelia.study.action.StudyMainActivity";
	//other
	private static String launcherIntent ="myvst.intent.action.LancherActivity";
	private static String recordIntent = "myvst.intent.action.RecodeActivity";
	private static String watchFirstIntent = "myvst.intent.action.watch_first";
	private static String topTenIntent = "myvst.intent.action.ToptenzOfFilmActivity";
	private static String userSettingIntent = "myvst.intent.action.UserSettingActivity";
	private static String applicationIntent = "myvst.intent.action.ApplicationActivity";
	private static String appHomeIntent = "myvst.intent.action.AppHomeActivity";
	private static String hdPlayerIntent = "myvst.intent.action.HdPlayerActivity";
	private static String weatherSettingIntent = "myvst.intent.action.WeatherSettingActivity";
	private static String wallpaperSettingIntent = "myvst.intent.action.WallpaperSettingActivity";
	private static String aboutSettingIntent = "myvst.intent.action.AboutSettingActivity";
	private static String vodSettingIntent = "myvst.intent.action.VodSettingActivity";
	private static String settingVIntent = "myvst.intent.action.SettingVActivity";
	private static String rpsGameIntent = "myvst.intent.action.RPSGameActivity";
	
	//Package
	//others
	private static String wifiAnalyzePackage = "com.brivelia.wifianalyze";
	//sports
	private static String sportPackage = "com.brivelia.sport";

    /**
     * Maps single Chinese numerals to boxed Integer values 0 to 9, and the unit characters 十, 百
     * and 千 to 10, 100 and 1000. The raw HashMap type means a get returns Object, so a reader must
     * cast to Integer.
     */
    private final static HashMap chineseDigitMap = new HashMap();
    private final static HashMap chineseUnitMap = new HashMap();
    /**
     * Public map from quality code text "0" to "4" to its Chinese name. It is filled in the static
     * block, so it can be read only after the class has been initialized.
     */
    public static final HashMap qualityMap = new HashMap();
    
    /**
     * commandResponses is keyed by the whole phrase as recognised, and pinyinResponses by
     * space-separated pinyin syllables, each ending in its tone digit. Both map to JSON object
     * text. Lookups are exact string matches, so each wording needs its own key.
     */
    private static Map commandResponses;
    private static Map pinyinResponses;
    
    static{   	
    	// Java runs static initializers in textual order, so the constants declared above already
    	// hold their text when this block concatenates them. Moving this block above those
    	// declarations would build the replies with "null" in place of each value.
    	chineseDigitMap.put("一", 1);
    	chineseDigitMap.put("二", 2);
    	chineseDigitMap.put("三", 3);
    	chineseDigitMap.put("四", 4);
    	chineseDigitMap.put("五", 5);
    	chineseDigitMap.put("六", 6);
    	chineseDigitMap.put("七", 7);
    	chineseDigitMap.put("八", 8);
    	chineseDigitMap.put("九", 9);
    	chineseDigitMap.put("零",0);
    	      
    	chineseUnitMap.put("十", 10);
    	chineseUnitMap.put("百", 100);
    	chineseUnitMap.put("千", 1000);
    	
    	qualityMap.put(codeZero, "流畅");
    	qualityMap.put(codeOne, "标清");
    	qualityMap.put(codeTwo, "高清");
    	qualityMap.put(codeThree, "超清");
    	qualityMap.put(codeFour, "蓝光");
    	
    	// Creates both tables before any put. A put into either table before these assignments
    	// would throw NullPointerException during class initialization.
    	commandResponses = new HashMap();  
    	pinyinResponses = new HashMap();  
    	
    	// Each reply is a JSON object closed by "ret":"OK". Nothing escapes the concatenated
    	// parts, so a label containing a double quote or a backslash would make the reply invalid
    	// JSON.
    	commandResponses.put("中央一套","{\"open_channel\":\"" + cctv1Channel + "\",\"ret\":\"OK\"}");
    	// The Arabic-digit and Chinese-numeral wordings of channel fifteen are separate keys with
    	// the same reply, since recognition output may give either form.
    	commandResponses.put("中央15套","{\"open_channel\":\"" + cctvMusicChannel + "\",\"ret\":\"OK\"}");
    	commandResponses.put("中央十五套","{\"open_channel\":\"" + cctvMusicChannel + "\",\"ret\":\"OK\"}");
    	// The open_channel value here is two names joined by "|", the same list form that
    	// video_detail uses.
    	commandResponses.put("央视经济频道","{\"open_channel\":\"" + cctv2Channel + "|" + cctv2Channel + "\",\"ret\":\"OK\"}");
    	// The literal member names "set_type" and "activity" here have the same text as setTypeKey
    	// and activityKey, so these replies share their shape with the 速度优化 entry.
    	commandResponses.put("重置应用","{\"set_type\":\"" + optimizationResetAction + "\",\"activity\":\"" + clearDataIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("清除数据","{\"set_type\":\"" + optimizationCacheAction + "\",\"activity\":\"" + clearDataIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("我要看美国动作电视剧","{\"" + videoDistrictKey + "\":\"" + usaLabel + "\",\"" + searchWordKey + "\":\"美国动作电视剧\",\"" + vodTypeKey + "\":\"" + typeCodeTwo + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"" + videoDetailKey + "\":\"" + actionLabel + "\",\"ret\":\"OK\"}");
    	// The reply has five fields plus ret: region 美国, year 2014, the search words, vodtype "3"
    	// and the 动画 detail label. It carries no video_navigation.
    	commandResponses.put("我要看2014年美国的动画片","{\"" + videoDistrictKey + "\":\"" + usaLabel + "\",\"" + videoTimeKey + "\":\"" + indexTwo + indexZero + indexOne + indexFour + "\",\"" + searchWordKey + "\":\"2014年美国的动画片\",\"" + vodTypeKey + "\":\"" + typeCodeThree + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"" + videoDetailKey + "\":\"" + animationLabel + "\",\"ret\":\"OK\"}");
    	// video_definition "2" reads back as 高清 through qualityMap, matching the phrase. The 标清
    	// variant below sends "1", which qualityMap maps to 标清.
    	commandResponses.put("我要看最新的高清韩剧","{\"" + videoDefinitionKey + "\":\"" + codeTwo + "\",\"" + videoNavigationKey + "\":\"" + recentlyUpdatedLabel + "\",\"" + videoDistrictKey + "\":\"" + koreaLabel + "\",\"" + searchWordKey + "\":\"最新的高清韩剧\",\"" + vodTypeKey + "\":\"" + typeCodeTwo + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("我要看最新的少儿综艺","{\"" + videoNavigationKey + "\":\"" + recentlyUpdatedLabel + "\",\"" + searchWordKey + "\":\"最新的少儿综艺\",\"" + vodTypeKey + "\":\"" + typeCodeEight + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"ret\":\"OK\"}");
    	// The live entry opens the live player with no home_type, while the on-demand entry goes
    	// through the launcher and names the vod page.
    	commandResponses.put("我要看直播","{\"" + searchWordKey + "\":\"直播\",\"" + activityKey + "\":\"" + livePlayerIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("我要看点播","{\"" + searchWordKey + "\":\"点播\",\"" + homeTypeKey + "\":\"" + vodType + "\",\"" + activityKey + "\":\"" + launcherIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("速度优化","{\"" + setTypeKey + "\":\"" + optimizationAction + "\",\"" + activityKey + "\":\"" + clearDataIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("我要看2014年香港古装恐怖动作电影","{\"" + videoDistrictKey + "\":\"" + hongKongLabel + "\",\"" + videoTimeKey + "\":\"" + indexTwo + indexZero + indexOne + indexFour + "\",\"" + searchWordKey + "\":\"2014年香港古装恐怖动作电影\",\"" + vodTypeKey + "\":\"" + typeCodeOne + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"" + videoDetailKey + "\":\"" + costumeLabel + "|" + horrorLabel + "|" + actionLabel + "\",\"ret\":\"OK\"}");
    	// vodtype "4" comes from codeFour, which has the same text as typeCodeFour. 我要看晚会综艺 sends
    	// the same type plus the 晚会 detail label.
    	commandResponses.put("我要看综艺","{\"" + searchWordKey + "\":\"综艺\",\"" + vodTypeKey + "\":\"" + codeFour + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"ret\":\"OK\"}");
    	// This second put uses the same key as an earlier one, so HashMap replaces the earlier value.
    	// Lookups for this phrase return the childrenIntent response, which has no vodtype.
    	commandResponses.put("我要看最新的少儿综艺","{\"" + videoNavigationKey + "\":\"" + recentlyUpdatedLabel + "\",\"" + searchWordKey + "\":\"最新的少儿综艺\",\"" + activityKey + "\":\"" + childrenIntent + "\",\"ret\":\"OK\"}");
    	// Replies like this one carry only an activity and ret. The receiver just opens that
    	// screen.
    	commandResponses.put("影视抢先看","{\"" + activityKey + "\":\"" + watchFirstIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("音量加","{\"" + volumeControlKey + "\":\"" + volumeUpAction + "\",\"ret\":\"OK\"}");
    	// The reply for 换台 always moves down a channel; no phrase in the table maps to up_channel.
    	commandResponses.put("换台","{\"" + changeChannelKey + "\":\"" + downChannelAction + "\",\"ret\":\"OK\"}");
    	commandResponses.put("播放天天向上","{\"" + searchPlayKey + "\":\"天天向上\",\"" + activityKey + "\":\"" + searchIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("帮我搜天天向上","{\"" + searchWordKey + "\":\"天天向上\",\"" + activityKey + "\":\"" + searchIntent + "\",\"ret\":\"OK\"}");
    	// 桌面 and 首页 map to identical replies, so either wording opens the launcher's recommend
    	// page.
    	commandResponses.put("桌面","{\"" + homeTypeKey + "\":\"" + recommendType + "\",\"" + activityKey + "\":\"" + launcherIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("首页","{\"" + homeTypeKey + "\":\"" + recommendType + "\",\"" + activityKey + "\":\"" + launcherIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("登录","{\"" + activityKey + "\":\"" + userSettingIntent + "\",\"ret\":\"OK\"}");
    	// This reply names a package, not an intent action, and tags it with the 体育 detail label.
    	commandResponses.put("体育","{\"" + packageKey + "\":\"" + sportPackage + "\",\"" + videoDetailKey + "\":\"" + sportsLabel + "\",\"ret\":\"OK\"}");
    	commandResponses.put("我要看印度尼西亚电影","{\"" + videoDistrictKey + "\":\"" + indonesiaLabel + "\",\"" + searchWordKey + "\":\"印度尼西亚电影\",\"" + vodTypeKey + "\":\"" + typeCodeOne + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("我要打开软件更新","{\"" + activityKey + "\":\"" + aboutSettingIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("打开网络优化","{\"" + packageKey + "\":\"" + wifiAnalyzePackage + "\",\"" + videoDetailKey + "\":\"" + networkLabel + "\",\"ret\":\"OK\"}");
    	// This reply writes the member name main_key as a literal and sends the 播放设置 label, along
    	// with the activity for on-demand settings.
    	commandResponses.put("打开播放设置","{\"main_key\":\"" + playSettingsLabel + "\",\"" + activityKey + "\":\"" + vodSettingIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("下一集","{\"" + videoControlKey + "\":\"" + nextAction + "\",\"ret\":\"OK\"}");
    	commandResponses.put("上一集","{\"" + videoControlKey + "\":\"" + previousAction + "\",\"ret\":\"OK\"}");
    	// The value is the episode number as text, "5", so a receiver reading choose_video_num
    	// gets a string, not a JSON number.
    	commandResponses.put("播放第五级","{\"" + chooseVideoNumKey + "\":\"" + typeCodeFive + "\",\"ret\":\"OK\"}");
    	// Same key and same value as an earlier put. The second put replaces the first, so the map keeps
    	// one entry for this phrase.
    	commandResponses.put("播放天天向上","{\"" + searchPlayKey + "\":\"天天向上\",\"" + activityKey + "\":\"" + searchIntent + "\",\"ret\":\"OK\"}");
    	// The same code "2" goes under both video_definition and change_quality, so a receiver can
    	// read either key.
    	commandResponses.put("切换高清","{\"" + videoDefinitionKey + "\":\"" + codeTwo + "\",\"" + changeQualityKey + "\":\"" + codeTwo + "\",\"ret\":\"OK\"}");
    	commandResponses.put("我要看最新的标清韩剧","{\"" + videoDefinitionKey + "\":\"" + codeOne + "\",\"" + videoNavigationKey + "\":\"" + recentlyUpdatedLabel + "\",\"" + videoDistrictKey + "\":\"" + koreaLabel + "\",\"" + searchWordKey + "\":\"最新的标清韩剧\",\"" + vodTypeKey + "\":\"" + typeCodeTwo + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("我要看晚会综艺","{\"" + searchWordKey + "\":\"晚会综艺\",\"" + vodTypeKey + "\":\"" + codeFour + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"" + videoDetailKey + "\":\"" + galaLabel +"\",\"ret\":\"OK\"}");
    	commandResponses.put("我要看纪录片","{\"" + searchWordKey + "\":\"纪录片\",\"" + vodTypeKey + "\":\"" + typeCodeFive + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("我要看动画片","{\"" + searchWordKey + "\":\"动画片\",\"" + vodTypeKey + "\":\"" + codeThree + "\",\"" + activityKey + "\":\"" + vodTypeIntent + "\",\"" + videoDetailKey + "\":\"" + animationLabel + "\",\"ret\":\"OK\"}");
    	// The activity values here are literals with the same text as rpsGameIntent and
    	// settingVIntent.
    	commandResponses.put("抢遥控器","{\"activity\":\"myvst.intent.action.RPSGameActivity\",\"ret\":\"OK\"}");
    	commandResponses.put("v键设置","{\"activity\":\"myvst.intent.action.SettingVActivity\",\"ret\":\"OK\"}");
    	// Each of these entries carries only its control key, with empty text as the value, plus
    	// ret. The key alone names the feature to open.
    	commandResponses.put("音量调节","{\"" + volumeControlKey + "\":\"\",\"ret\":\"OK\"}");
    	commandResponses.put("视频解码","{\"" + changeDecodeKey + "\":\"\",\"ret\":\"OK\"}");
    	commandResponses.put("切换画面比例","{\"" + changeScreenKey + "\":\"\",\"ret\":\"OK\"}");
    	commandResponses.put("我想要选源","{\"" + changeSourceKey + "\":\"\",\"ret\":\"OK\"}");
    	commandResponses.put("视频收藏","{\"" + videoFavorKey + "\":\"\",\"ret\":\"OK\"}");
    	commandResponses.put("弹幕开关","{\"" + videoDanmuKey + "\":\"\",\"ret\":\"OK\"}");
    	commandResponses.put("问题反馈","{\"" + videoAdviceKey + "\":\"\",\"ret\":\"OK\"}");
    	commandResponses.put("推荐应用","{\"" + activityKey + "\":\"" + appHomeIntent + "\",\"ret\":\"OK\"}");
    	commandResponses.put("全部应用","{\"" + activityKey + "\":\"" + applicationIntent + "\",\"ret\":\"OK\"}");
    	// search_word is empty here, so the search screen opens without a query. The 帮我搜天天向上 entry
    	// fills the query in.
    	commandResponses.put("搜索","{\"" + searchWordKey + "\":\"\",\"" + activityKey + "\":\"" + searchIntent + "\",\"ret\":\"OK\"}");
    	// Only video_navigation is set, with no activity, so this reply depends on the receiver's
    	// current screen to act on the label.
    	commandResponses.put("记录专题","{\"" + videoNavigationKey + "\":\"" + documentaryTopicLabel + "\",\"ret\":\"OK\"}");
    	
    	// The one pinyin entry maps the syllables of 时尚韩风 to that navigation label. A caller must
    	// give the same spelling, tone digits and single spaces to match.
    	pinyinResponses.put("shi2 shang4 han2 feng1","{\"" + videoNavigationKey + "\":\"" + koreanStyleLabel + "\",\"ret\":\"OK\"}");
    }
    
    private static VoiceCommands instance = null;

    /**
     * The response for a recognised phrase, else for its tone-numbered pinyin (may be null);
     * null when neither is in the tables.
     */
    public static String findResponse(String phrase, String pinyin) {
        // The phrase table takes precedence: the pinyin is consulted only when the phrase misses
        // and pinyin is non-null. For example, findResponse("换台", anything) returns the
        // down_channel reply. findResponse("x", "shi2 shang4 han2 feng1") returns the 时尚韩风
        // navigation reply. A null phrase finds nothing, since HashMap accepts a null key and none
        // is stored.
        Object response = commandResponses.get(phrase);
        if (response == null && pinyin != null) {
            response = pinyinResponses.get(pinyin);
        }
        // Every value put into either table is a String, so the cast cannot fail. The result is
        // null when both lookups miss.
        return (String) response;
    }
}
