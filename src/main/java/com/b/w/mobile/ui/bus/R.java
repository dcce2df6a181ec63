package com.b.w.mobile.ui.bus;

public final class R {
	public static final class drawable {
		public static final int bg_guide = 2131166875;
		public static final int ic_collected = 2131166876;
		public static final int ic_uncollected = 2131166877;
	}

	public static final class id {
		public static final int bus_subwayButton = 2131259392;
		public static final int bus_versionButton = 2131259393;
		public static final int bus_adButton = 2131259394;
		public static final int bus_emptyView = 2131259395;
		public static final int bus_selectedList = 2131259396;
		public static final int bus_cityList = 2131259397;
		public static final int bus_cityNameText = 2131259398;
		public static final int bus_container = 2131259399;
		public static final int bus_image = 2131259400;
		public static final int bus_nameText = 2131259401;
		public static final int bus_closeButton = 2131259402;
		public static final int bus_selectButton = 2131259403;
		public static final int bus_aliPayButton = 2131259404;
		public static final int bus_wechatPayButton = 2131259405;
		public static final int bus_titleText = 2131259406;
		public static final int bus_codeImage = 2131259407;
		public static final int bus_rootLayout = 2131259408;
		public static final int bus_coinImage = 2131259409;
		public static final int bus_watchAdButton = 2131259410;
		public static final int bus_installButton = 2131259411;
		public static final int bus_clBus = 2131259412;
		public static final int bus_cityView = 2131259413;
		public static final int bus_cityText = 2131259414;
		public static final int bus_busLineView = 2131259415;
		public static final int bus_settingsView = 2131259416;
		public static final int bus_recyclerView = 2131259417;
		public static final int bus_adContainer = 2131259418;
		public static final int bus_etCitySearch = 2131259419;
		public static final int bus_rvCities = 2131259420;
		public static final int bus_bgGuide = 2131259421;
		public static final int bus_btnGuide = 2131259422;
		public static final int bus_btnSkip = 2131259423;
		public static final int bus_backButton = 2131259424;
		public static final int bus_lineNameText = 2131259425;
		public static final int bus_firstStopText = 2131259426;
		public static final int bus_lastStopText = 2131259427;
		public static final int bus_timeText = 2131259428;
		public static final int bus_piaoText = 2131259429;
		public static final int bus_terminalText = 2131259430;
		public static final int bus_thisStopCountText = 2131259431;
		public static final int bus_thisMinutesText = 2131259432;
		public static final int bus_nextStopCountText = 2131259433;
		public static final int bus_nextMinutesText = 2131259434;
		public static final int bus_directionButton = 2131259435;
		public static final int bus_ivBack = 2131259436;
		public static final int bus_etBusLineSearch = 2131259437;
		public static final int bus_ivClear = 2131259438;
		public static final int bus_layoutResult = 2131259439;
		public static final int bus_rvBusLine = 2131259440;
		public static final int bus_layoutEmpty = 2131259441;
		public static final int bus_btnBack = 2131259442;
		public static final int bus_btnClear = 2131259443;
		public static final int bus_listContainer = 2131259444;
		public static final int bus_rvLines = 2131259445;
		public static final int bus_ivClose = 2131259446;
		public static final int bus_btnConfirm = 2131259447;
		public static final int bus_progressBar = 2131259448;
		public static final int bus_tvUnlockCount = 2131259449;
		public static final int bus_tvCountdown = 2131259450;
		public static final int bus_btnClose = 2131259451;
		public static final int bus_layoutItem = 2131259452;
		public static final int bus_tvCity = 2131259453;
		public static final int bus_lineName = 2131259454;
		public static final int bus_name = 2131259455;
		public static final int bus_summary = 2131259456;
		public static final int bus_lineList = 2131259457;
		public static final int bus_startText = 2131259458;
		public static final int bus_endText = 2131259459;
		public static final int bus_collectIcon = 2131259460;
		public static final int bus_topDot = 2131259461;
		public static final int bus_lineAbove = 2131259462;
		public static final int bus_midDot = 2131259463;
		public static final int bus_endDot = 2131259464;
		public static final int bus_lineBelow = 2131259465;
		public static final int bus_busIcon = 2131259466;
		public static final int bus_indicator = 2131259467;
		public static final int bus_subwayList = 2131259468;
	}

	public static final class layout {
		public static final int bus_home_tab = 2131456000;
		public static final int bus_city_tab = 2131456001;
		public static final int bus_city_binding = 2131456002;
		public static final int bus_item_selected_city = 2131456003;
		public static final int bus_item_city = 2131456004;
		public static final int bus_activity_detail = 2131456005;
		public static final int bus_pay_code_tab = 2131456006;
		public static final int bus_activity_qr_code = 2131456007;
		public static final int bus_splash_dialog = 2131456008;
		public static final int bus_coin_reward_dialog = 2131456009;
		public static final int bus_fragment_bus_home = 2131456010;
		public static final int bus_activity_bus_city = 2131456011;
		public static final int bus_activity_launcher_guide = 2131456012;
		public static final int bus_activity_line_result = 2131456013;
		public static final int bus_activity_line_search = 2131456014;
		public static final int bus_activity_line_search2 = 2131456015;
		public static final int bus_dialog_novice_location = 2131456016;
		public static final int bus_dialog_novice_progress = 2131456017;
		public static final int bus_dialog_novice_unlock = 2131456018;
		public static final int bus_item_city_row = 2131456019;
		public static final int bus_item_child_line = 2131456020;
		public static final int bus_item_nearby_station = 2131456021;
		public static final int bus_item_stop = 2131456022;
		public static final int bus_item_tip = 2131456023;
		public static final int bus_item_route_stop = 2131456024;
		public static final int bus_item_selectable_label = 2131456025;
		public static final int bus_activity_subway_list = 2131456026;
	}
}
