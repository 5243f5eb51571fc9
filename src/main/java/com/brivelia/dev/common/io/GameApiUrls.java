/*
 * Builds request URLs for the game API by formatting query parameters onto the base URL taken from
 * ServerConfigEntity. Each builder calls getBaseUrl, which takes the application context from
 * AppContextHolder on first use, so AppContextHolder.init must run before any URL is built. The
 * overloads without gameId pass null to their full forms, which then leave the gameId parameter
 * out.
 */
package com.brivelia.dev.common.io;

import android.content.Context;

import com.brivelia.serverconfig.model.ServerConfigEntity;

public class GameApiUrls {

	
	/**
	 * Filled lazily by getBaseUrl and stays null until AppContextHolder holds a context.
	 */
	private static Context appContext;

	/**
	 * Only the context is cached; getServerVod is asked for the base address on every call.
	 */
	public static String getBaseUrl() {
		if(appContext == null)
			appContext = AppContextHolder.getContext();
		return ServerConfigEntity.getInstance(appContext).getServerVod();
	}

	/**
	 * Values go in through %s without URL encoding, so base B and version 12 give
	 * B/api3.0/gamestartpic.action?version=12.
	 */
	public static String getStartPicUrl(int appVerCode) {
		return String.format("%s/api3.0/gamestartpic.action?version=%s", getBaseUrl(), appVerCode);
	}

	public static String getStarsUrl(String topId, int appVerCode){
		return String.format("%s/api3.0/gamestars.action?topId=%s&version=%s", getBaseUrl(),topId, appVerCode);
	}

	public static String getVideosUrl(String topId,int pageNo, int pageSize, int appVerCode){
		return getVideosUrl(topId, pageNo, pageSize, null, appVerCode);
	}

	/**
	 * Only null drops gameId; an empty string still appends gameId= with no value before version.
	 */
	public static String getVideosUrl(String topId,int pageNo, int pageSize,String gameId, int appVerCode){
		if (gameId == null){
			return String.format("%s/api3.0/gamevideos.action?topId=%s&pageNo=%s&pageSize=%s&version=%s",
					getBaseUrl(),topId, pageNo, pageSize, appVerCode);
		}
		return String.format("%s/api3.0/gamevideos.action?topId=%s&pageNo=%s&pageSize=%s&gameId=%s&version=%s",
				getBaseUrl(),topId, pageNo, pageSize,gameId, appVerCode);
	}

	public static String getHomeUrl(int appVerCode) {
		return String.format("%s/api3.0/gamehome.action?version=%s", getBaseUrl(), appVerCode);
	}


	public static String getEventsUrl(String topId, int appVerCode){
		return String.format("%s/api3.0/gameevents.action?topId=%s&version=%s", getBaseUrl(),topId, appVerCode);
	}

	public static String getLivesUrl(String topId,int pageNo, int pageSize, int appVerCode){
		return getLivesUrl(topId, pageNo, pageSize, null, appVerCode);
	}

	/**
	 * Same rule as getVideosUrl: a null gameId leaves the parameter out, and any other value is
	 * inserted between pageSize and version.
	 */
	public static String getLivesUrl(String topId,int pageNo, int pageSize, String gameId, int appVerCode){
		if (gameId == null){
			return String.format("%s/api3.0/gamelives.action?topId=%s&pageNo=%s&pageSize=%s&version=%s",
					getBaseUrl(), topId, pageNo, pageSize, appVerCode);
		}
		return String.format("%s/api3.0/gamelives.action?topId=%s&pageNo=%s&pageSize=%s&gameId=%s&version=%s",
				getBaseUrl(),topId, pageNo, pageSize, gameId, appVerCode);
	}

	public static String getMenuUrl(int appVerCode){
		return String.format("%s/api3.0/gamemenu.action?version=%s", getBaseUrl(),appVerCode);
	}

	public static String getListUrl(String topId, int pageNo, int pageSize,  int appVerCode){
		return String.format("%s/api3.0/gamelist.action?topId=%s&pageNo=%s&pageSize=%s&version=%s",
				getBaseUrl(), topId, pageNo, pageSize, appVerCode);
	}


	/**
	 * The two string pieces join into one format string, so starId comes after pageSize and before
	 * version.
	 */
	public static String getStarInfoUrl(String topId,int pageNo, int pageSize, String starId, int appVerCode){
		return String.format("%s/api3.0/gamestarinfo.action?topId=%s&pageNo=%s&pageSize=%s&" +
				"starId=%s&version=%s", getBaseUrl(), topId, pageNo, pageSize, starId, appVerCode);
	}


}
