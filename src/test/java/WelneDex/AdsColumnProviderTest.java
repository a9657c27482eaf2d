/*
 * Tests AdsColumnProvider from the outside by turning each returned column into one line of text
 * and comparing whole lists. It also reads the scope filter count a table has after its columns
 * were asked for once, with contexts built with or without an AccountId value.
 */
package WelneDex;

import static org.junit.Assert.*;

import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class AdsColumnProviderTest {
  private static AdsColumnProvider provider(String accountId) {
    NameValueList values = new NameValueList();
    // With a null account no entry is added, so the context's lookup of AccountId returns null.
    if (accountId != null)
      values.add("AccountId", accountId);
    return new AdsColumnProvider(new ConnectionConfig(), new QueryContext(values));
  }

  /**
   * Each column as "name table source filter".
   */
  private static List<String> describe(List<ReportColumn> columns) {
    // Concatenation prints a null field as the text null, so a trailing null means the column has
    // no filter.
    return columns.stream().map(c -> c.name + " " + c.tableName + " " + c.sourceName + " " + c.filter)
        .collect(Collectors.toList());
  }

  @Test
  public void campaignsAreScopedToTheConfiguredOrTheFirstAccount() throws Exception {
    AdsColumnProvider ads = provider("42");
    assertEquals(List.of("AccountId Campaigns AccountId null", "Id Campaigns Id null"),
                 describe(ads.getTableColumns("Campaigns")));
    assertEquals(1, ads.getScopeFilterCount("Campaigns"));

    // A fresh provider, so its scope filter count starts at zero; without AccountId the AccountId
    // column has no table name and carries a filter picking the first account instead.
    ads = provider(null);
    assertEquals(List.of("AccountId null AccountId WHERE [Campaigns].[AccountId] IN (SELECT Id FROM Accounts LIMIT 1)",
                         "Id Campaigns Id null"),
                 describe(ads.getTableColumns("Campaigns")));
    assertEquals(1, ads.getScopeFilterCount("Campaigns"));
  }

  @Test
  public void eachTableGetsItsOwnColumnsAndScopeFilters() throws Exception {
    AdsColumnProvider ads = provider("42");
    // A lower-case table name still yields columns, which keep that spelling as their table name.
    assertEquals("CampaignId adsquads CampaignId null", describe(ads.getTableColumns("adsquads")).get(2));
    assertEquals("AdSquadId Ads AdSquadId null", describe(ads.getTableColumns("Ads")).get(2));

    assertEquals(List.of("AccountId AccountStats AccountId null", "Granularity null Granularity WHERE [AccountStats].[Granularity]='DAY'"),
                 describe(ads.getTableColumns("AccountStats")));
    assertEquals(2, ads.getScopeFilterCount("AccountStats"));

    assertEquals(4, ads.getTableColumns("CampaignStats").size());
    assertEquals(4, ads.getScopeFilterCount("CampaignStats"));

    assertEquals(List.of("OrganizationId null OrganizationId WHERE [Members].[OrganizationId] IN (SELECT Id FROM Organizations LIMIT 1)",
                         "Id Members Id null"),
                 describe(ads.getTableColumns("Members")));
    assertEquals(List.of("DeviceOSType DeviceOSTypes Name null"), describe(ads.getTableColumns("DeviceOSVersions")));
    assertEquals(List.of("CountryCode null CountryCode WHERE [GeolocationRegions].[CountryCode]='us'"),
                 describe(ads.getTableColumns("GeolocationRegions")));
    // The count is 0 here although the table's one column carries a filter.
    assertEquals(0, ads.getScopeFilterCount("GeolocationRegions"));
    assertTrue(ads.getTableColumns("Unknown").isEmpty());
  }
}
