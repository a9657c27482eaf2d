/*
 * Builds the list of key columns a report source exposes for a given table name, several of which
 * carry fixed WHERE clauses that pin a default value. getTableColumns first checks the name
 * against the static table lists and then against a chain of single-name matches, so one table can
 * collect a scope column, an Id column and a table-specific column. The constructor turns filter
 * support on before any columns are requested.
 */
package WelneDex;

import java.util.ArrayList;

public class AdsColumnProvider extends ReportSource {
	/**
	 * Tables here get an AccountId column, filtered by default to the first account.
	 */
	private static final String[] accountScopedTables = { "Invoices", "Campaigns", "AdSquads", "Ads", "AudienceSegments", "AccountStats", "Creatives" };
	private static final String[] organizationScopedTables = { "FundingSources", "BillingCenters", "Accounts", "Members" };
	/**
	 * Overlaps both scope lists, so a table such as Accounts gets OrganizationId and then Id.
	 */
	private static final String[] idTables = { "FundingSources", "BillingCenters", "Accounts", "Members", "Campaigns",
			"AdSquads", "Ads", "AudienceSegments", "Creatives" };
	
	public AdsColumnProvider(ConnectionConfig config, QueryContext context) {
		super(config, context);
		// Set in the constructor, so it holds for every table this provider serves.
		this.supportsFilter = true;
	}

	@Override
	public ArrayList<ReportColumn> getTableColumns(String tableName) throws QueryException{
		ArrayList<ReportColumn> columns = new ArrayList<ReportColumn>();
		if(StringLists.contains(accountScopedTables, tableName)) {
			// Without a configured AccountId, restrict to the first account
			if (StringLists.isEnabled(context.lookup("AccountId"))) {
				// No fixed WHERE clause here, so the column is not pinned to the first account.
				columns.add(new ReportColumn("AccountId", tableName, null, "AccountId", null));
			} else {
				columns.add(new ReportColumn("AccountId", null,
						"AccountId", "WHERE [" + tableName + "].[AccountId] IN (SELECT Id FROM Accounts LIMIT 1)"));
			}
			addScopeFilter(tableName, 1);
		} else if(StringLists.contains(organizationScopedTables, tableName)) {
			// Organization tables have no context option and are always pinned to the first
			// organization.
			columns.add(new ReportColumn("OrganizationId", null,
					"OrganizationId", "WHERE [" + tableName + "].[OrganizationId] IN (SELECT Id FROM Organizations LIMIT 1)"));
			addScopeFilter(tableName, 1);
		}
				
		if(StringLists.contains(idTables, tableName)) { 
			columns.add(new ReportColumn("Id", tableName, "Id"));
		} 
		
		// Only the first matching name in this chain adds columns, while the scope blocks above
		// still apply; AccountStats, for example, gets AccountId and Granularity, and
		// addScopeFilter runs twice for it.
		if(StringLists.matches(tableName, "AdSquads")) {
			columns.add(new ReportColumn("CampaignId", tableName, "CampaignId"));
		}else if(StringLists.matches(tableName, "Ads")) {
			columns.add(new ReportColumn("AdSquadId", tableName, "AdSquadId"));	
		}else if(StringLists.matches(tableName, "AccountStats")) {
			columns.add(new ReportColumn("Granularity", null, "Granularity", "WHERE [" + tableName + "].[Granularity]='DAY'"));
			addScopeFilter(tableName, 1);
		} else if(StringLists.matches(tableName, "CampaignStats") ||
				StringLists.matches(tableName, "AdSquadStats") || 
				StringLists.matches(tableName, "AdStats")) {
			columns.add(new ReportColumn("Granularity", null, "Granularity", "WHERE [" + tableName + "].[Granularity]='DAY'"));
			columns.add(new ReportColumn("SwipeUpAttributionWindow", null, "SwipeUpAttributionWindow", "WHERE [" + tableName + "].[SwipeUpAttributionWindow]='28_DAY'"));
			columns.add(new ReportColumn("ViewAttributionWindow", null, "ViewAttributionWindow", "WHERE [" + tableName + "].[ViewAttributionWindow]='1_DAY'"));
			columns.add(new ReportColumn("ConversionSourceTypes", null, "ConversionSourceTypes", "WHERE [" + tableName + "].[ConversionSourceTypes]='web,app,total'"));
			// The 4 matches the four filtered columns added just above.
			addScopeFilter(tableName, 4);
		}else if(StringLists.matches(tableName, "DeviceOSVersions")) {
			// Refers to the Name column of DeviceOSTypes rather than to this table.
			columns.add(new ReportColumn("DeviceOSType", "DeviceOSTypes", "Name"));
		} else if(StringLists.matches(tableName, "GeolocationRegions") ||
				StringLists.matches(tableName, "GeolocationMetros") ||
				StringLists.matches(tableName, "GeolocationZipCodes")) {
			columns.add(new ReportColumn("CountryCode", null, "CountryCode", "WHERE [" + tableName + "].[CountryCode]='us'"));
		} else if(StringLists.matches(tableName, "OracleDatalogixInterests")) {
			columns.add(new ReportColumn("Type", null, "Type", "WHERE [" + tableName + "].[Type]='dlxs'"));
		}
		// An unlisted table name yields an empty list.
		return columns;
	}
}
