package priletor.v0;

import java.util.Currency;
import priletor.Parameters;

/**
 * The allowed-value lists of version 0. Only the lists that its data objects pass are filled.
 */
public class ParametersImpl extends Parameters {

    public ParametersImpl() {
        _ISO4217 = Currency.getAvailableCurrencies().stream().map(Currency::getCurrencyCode).toArray(String[]::new);
        _logic = new String[]{"true", "false"};
        // allowance reason codes of UNTDID 5189 used by EN 16931
        _UNCL5189 = "41 42 60 62 63 64 65 66 67 68 70 71 88 95 100 102 103 104 105".split(" ");
        // charge reason codes of UNTDID 7161
        _UNCL7161 = ("AA AAA AAC AAD AAE AAF AAH AAI AAS AAT AAV AAY AAZ ABA ABB ABC ABD ABF ABK ABL ABN ABR ABS ABT ABU"
                + " ACF ACG ACH ACI ACJ ACK ACL ACM ACS ADC ADE ADJ ADK ADL ADM ADN ADO ADP ADQ ADR ADT ADW ADY ADZ"
                + " AEA AEB AEC AED AEF AEH AEI AEJ AEK AEL AEM AEN AEO AEP AES AET AEU AEV AEW AEX AEY AEZ AJ AU"
                + " CA CAB CAD CAE CAF CAI CAJ CAK CAL CAM CAN CAO CAP CAQ CAR CAS CAT CAU CAV CAW CAX CAY CAZ CD CG CS CT"
                + " DAB DAC DAD DAF DAG DAH DAI DAJ DAK DAL DAM DAN DAO DAP DAQ DL EG EP ER FAA FAB FAC FC FH FI"
                + " GAA HAA HD HH IAA IAB ID IF IR IS KO L1 LA LAA LAB LF MAE MI ML NAA OA PA PAA PC PL PRV"
                + " RAB RAC RAD RAF RE RF RH RV SA SAA SAD SAE SAI SG SH SM SU TAB TAC TT TV V1 V2 WH XAA YY ZZZ").split(" ");
    }
}
