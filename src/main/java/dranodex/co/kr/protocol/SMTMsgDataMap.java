package dranodex.co.kr.protocol;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lookup table of field layouts keyed by a four-character service code. Each layout is an ordered
 * list of the shared constants below, built once per instance in the constructor. Every layout
 * here follows one frame: STX, 전문 SIZE, 서비스 유형 and FS, then zero or more data fields each followed
 * by FS, then FILLER1, FS, FILLER2, ETX and BCC.
 */
public class SMTMsgDataMap {
	/**
	 * Field constants. Each takes an id, a display name and a third string that is either plain
	 * digits or digits prefixed with "V". Ids run from "0001" to "0102" in declaration order with
	 * no repeats. Every layout list holds references to these same instances, so editing one
	 * constant changes every layout that includes it.
	 */
	public static final SMTMsgInfo MSG_TYPE_BCC = new SMTMsgInfo("0001", "BCC",
			"1");											//BCC
	public static final SMTMsgInfo MSG_TYPE_DDC_CODE = new SMTMsgInfo("0002",
			"DDC 코드", "V1");								//DDC 코드
	public static final SMTMsgInfo MSG_TYPE_TELEGRAM_ETX = new SMTMsgInfo(
			"0003", "ETX", "1");							//ETX
	/**
	 * In every layout FILLER1 is followed by FS, while FILLER2 is followed directly by ETX with no
	 * FS between.
	 */
	public static final SMTMsgInfo MSG_TYPE_FILLER1 = new SMTMsgInfo("0004",
			"FILLER1", "V512");								//FILLER
	public static final SMTMsgInfo MSG_TYPE_FILLER2 = new SMTMsgInfo(
			"0005", "FILLER2", "V512");						//FILLER
	/**
	 * FS is added after every field except FILLER2, ETX and BCC, so one list holds this same
	 * object many times. indexOf or remove(Object) with it only reaches the first occurrence.
	 */
	public static final SMTMsgInfo MSG_TYPE_TELEGRAM_FS = new SMTMsgInfo(
			"0006", "FS", "1");								//FS
	public static final SMTMsgInfo MSG_TYPE_MASTERKEY_IDX = new SMTMsgInfo(
			"0007", "MASTERKEY INDEX", "V2");				//MASTERKEY INDEX
	public static final SMTMsgInfo MSG_TYPE_TELEGRAM_STX = new SMTMsgInfo(
			"0008", "STX", "1");							//STX
	public static final SMTMsgInfo MSG_TYPE_SAM_ID = new SMTMsgInfo("0009",
			"SAM ID", "16");								//SAM ID
	public static final SMTMsgInfo MSG_TYPE_SW_VERSION = new SMTMsgInfo(
			"0010", "S/W 버전", "V16");						//S/W 버전
	public static final SMTMsgInfo MSG_TYPE_VERSION_INFO = new SMTMsgInfo(
			"0011", "VERSION 정보", "V10");					//VERSION 정보
	public static final SMTMsgInfo MSG_TYPE_WORKING_KEY = new SMTMsgInfo(
			"0012", "WORKING KEY", "V16");					//WORKING KEY
	public static final SMTMsgInfo MSG_TYPE_FRANCHISE_INFO = new SMTMsgInfo(
			"0013", "가맹점 정보", "V120");					//가맹점 정보
	public static final SMTMsgInfo MSG_TYPE_FRANCHISE_NAME = new SMTMsgInfo(
			"0014", "가맹점명", "V30");						//가맹점명
	public static final SMTMsgInfo MSG_TYPE_FRANCHISE_ID = new SMTMsgInfo(
			"0015", "가맹점번호", "V15");						//가맹점번호
	public static final SMTMsgInfo MSG_TYPE_FRANCHISE_TELEPHONE = new SMTMsgInfo(
			"0016", "가맹점전화", "V16");					//가맹점전화
	public static final SMTMsgInfo MSG_TYPE_FRANCHISE_ADDRESS = new SMTMsgInfo(
			"0017", "가맹점주소", "V50");					//가맹점주소
	public static final SMTMsgInfo MSG_TYPE_AVAILABLE_SCORES = new SMTMsgInfo(
			"0018", "가용점수", "V12");						//가용점수
	/**
	 * Two constants share the name 거래고유번호, and only the id and third argument ("12" here, "13" in
	 * the next one) tell them apart. Layouts 0502 and 0504 use the "13" constant. Every other
	 * layout with this field uses this one.
	 */
	public static final SMTMsgInfo MSG_TYPE_TRADE_UNIQUE_ID = new SMTMsgInfo(
			"0019", "거래고유번호", "12");					//거래고유번호
	public static final SMTMsgInfo MSG_TYPE_TRADE_UNIQUE_ID_13 = new SMTMsgInfo(
			"0020", "거래고유번호", "13");					//거래고유번호
	public static final SMTMsgInfo MSG_TYPE_TRADE_SEPARATE_CODE = new SMTMsgInfo(
			"0021", "거래구분코드", "2");					//거래구분코드
	public static final SMTMsgInfo MSG_TYPE_DEAL_DATE_TIME = new SMTMsgInfo(
			"0022", "거래일시", "15");					//거래일시
	public static final SMTMsgInfo MSG_TYPE_AFTER_TRADE_BALANCE = new SMTMsgInfo(
			"0023", "거래후잔액", "V10");					//거래후잔액
	public static final SMTMsgInfo MSG_TYPE_PAYMENT_DIVISION = new SMTMsgInfo(
			"0024", "결제구분", "V2");					//결제구분
	public static final SMTMsgInfo MSG_TYPE_ADD_TAX_AMOUNT = new SMTMsgInfo(
			"0025", "과세금액", "V10");						//과세금액
	public static final SMTMsgInfo MSG_TYPE_MEACHINE_SERIAL_NUMBER = new SMTMsgInfo(
			"0026", "기기 일련번호", "V16");					//기기 일련번호
	public static final SMTMsgInfo MSG_TYPE_RANDOM_NUMBER = new SMTMsgInfo(
			"0027", "난수", "32");					//난수
	public static final SMTMsgInfo MSG_TYPE_ACCRUE_SCORES = new SMTMsgInfo(
			"0028", "누적점수", "V12");						//누적점수
	public static final SMTMsgInfo MSG_TYPE_TERMINAL_NUMBER = new SMTMsgInfo(
			"0029", "단말기 번호", "V14");					//단말기 번호
	public static final SMTMsgInfo MSG_TYPE_TERMINAL_VERSION = new SMTMsgInfo(
			"0030", "단말기버젼", "V15");					//단말기버젼
	public static final SMTMsgInfo MSG_TYPE_PERSON_NAME = new SMTMsgInfo(
			"0031", "담당자", "V20");					//담당자
	public static final SMTMsgInfo MSG_TYPE_REPRESENTATIVE_PERSON = new SMTMsgInfo(
			"0032", "대표자명", "V12");						//대표자명
	public static final SMTMsgInfo MSG_TYPE_PURCHASE = new SMTMsgInfo("0033",
			"매입사", "V20");								//매입사
	public static final SMTMsgInfo MSG_TYPE_PURCHASE_NAME = new SMTMsgInfo(
			"0034", "매입사명", "V16");						//매입사명
	public static final SMTMsgInfo MSG_TYPE_SALES_TIME = new SMTMsgInfo(
			"0035", "매출시간", "6");						//매출시간
	public static final SMTMsgInfo MSG_TYPE_SALES_DATE = new SMTMsgInfo(
			"0036", "매출일자", "8");						//매출일자
	public static final SMTMsgInfo MSG_TYPE_HEADER = new SMTMsgInfo("0037",
			"머리말", "V99");								//머리말
	public static final SMTMsgInfo MSG_TYPE_MISS_PAGE_COUNT = new SMTMsgInfo(
			"0038", "미출력 페이지수", "2");					//미출력 페이지수
	public static final SMTMsgInfo MSG_TYPE_ISSUE = new SMTMsgInfo("0039",
			"발급사", "V20");								//발급사
	public static final SMTMsgInfo MSG_TYPE_ISSUE_NAME = new SMTMsgInfo(
			"0040", "발급사명", "V16");						//발급사명
	public static final SMTMsgInfo MSG_TYPE_OCCUR_SCORES = new SMTMsgInfo(
			"0041", "발생점수", "V12");						//발생점수
	public static final SMTMsgInfo MSG_TYPE_BONUS_PURCHASE = new SMTMsgInfo(
			"0042", "보너스 매입사", "V20");					//보너스 매입사
	public static final SMTMsgInfo MSG_TYPE_BONUS_ISSUE = new SMTMsgInfo(
			"0043", "보너스 발급사", "V20");					//보너스 발급사
	public static final SMTMsgInfo MSG_TYPE_BONUS_USED_SEPARATE = new SMTMsgInfo(
			"0044", "보너스 사용구분", "V2");					//보너스 사용구분
	public static final SMTMsgInfo MSG_TYPE_BONUS_APPROVAL_ID = new SMTMsgInfo(
			"0045", "보너스 승인번호", "V12");					//보너스 승인번호
	public static final SMTMsgInfo MSG_TYPE_BONUS_RESPONSE_CODE = new SMTMsgInfo(
			"0046", "보너스 응답코드", "2");					//보너스 응답코드
	public static final SMTMsgInfo MSG_TYPE_BONUS_INFO = new SMTMsgInfo(
			"0047", "보너스 정보", "V27");					//보너스 정보
	public static final SMTMsgInfo MSG_TYPE_BONUS_OUTPUT_MSG = new SMTMsgInfo(
			"0048", "보너스 출력메세지", "V500");					//보너스 출력메세지
	public static final SMTMsgInfo MSG_TYPE_BONUS_SEPARATE = new SMTMsgInfo(
			"0049", "보너스구분", "1");					//보너스구분
	public static final SMTMsgInfo MSG_TYPE_BONUS_CARD_NUMBER = new SMTMsgInfo(
			"0050", "보너스카드번호", "V20");					//보너스카드번호
	public static final SMTMsgInfo MSG_TYPE_SERVICE_CHARGE = new SMTMsgInfo(
			"0051", "봉사료", "V8");						//봉사료
	public static final SMTMsgInfo MSG_TYPE_ADD_INFO_SEPARATE = new SMTMsgInfo(
			"0052", "부가정보 구분", "2");					//부가정보 구분
	public static final SMTMsgInfo MSG_TYPE_PASSWORD = new SMTMsgInfo(
			"0053", "비밀번호", "V33");					//비밀번호
	public static final SMTMsgInfo MSG_TYPE_BUSINESS_NUMBER = new SMTMsgInfo(
			"0054", "사업자번호", "10");					//사업자번호
	public static final SMTMsgInfo MSG_TYPE_SIGN_IMAGE_DATA = new SMTMsgInfo(
			"0055", "사인이미지데이터", "V1540");					//사인이미지데이터
	public static final SMTMsgInfo MSG_TYPE_SIGNPAD_ID = new SMTMsgInfo(
			"0056", "사인패드기기정보", "V16");					//사인패드기기정보
	public static final SMTMsgInfo MSG_TYPE_GOOD_INFO = new SMTMsgInfo(
			"0057", "상품정보", "V2204");					//상품정보
	public static final SMTMsgInfo MSG_TYPE_SIGN_SET = new SMTMsgInfo(
			"0058", "서명여부", "1");					//서명여부
	public static final SMTMsgInfo MSG_TYPE_SIGN_IMAGE_INFO = new SMTMsgInfo(
			"0059", "서명이미지정보", "V6");					//서명이미지정보
	public static final SMTMsgInfo MSG_TYPE_SERVER_TRADE_DATE = new SMTMsgInfo(
			"0060", "서버거래일시", "V15");					//서버거래일시
	public static final SMTMsgInfo MSG_TYPE_SERVICE_SEPARATE = new SMTMsgInfo(
			"0061", "서비스 구분", "2");						//서비스 구분
	/**
	 * This is the third entry of every layout, after STX and 전문 SIZE, and it is always followed by
	 * FS.
	 */
	public static final SMTMsgInfo MSG_TYPE_SERVICE_TYPE = new SMTMsgInfo(
			"0062", "서비스 유형", "4");						//서비스 유형
	public static final SMTMsgInfo MSG_TYPE_TAX = new SMTMsgInfo("0063",
			"세금", "V8");									//세금
	public static final SMTMsgInfo MSG_TYPE_APPROVAL_AMOUNT = new SMTMsgInfo(
			"0064", "승인금액", "V10");						//승인금액
	public static final SMTMsgInfo MSG_TYPE_APPROVAL_ID = new SMTMsgInfo(
			"0065", "승인번호", "V12");						//승인번호
	public static final SMTMsgInfo MSG_TYPE_BUSINESS_DIVISION = new SMTMsgInfo(
			"0066", "업무구분", "1");					//업무구분
	public static final SMTMsgInfo MSG_TYPE_RECEIPT_PRINT_TYPE = new SMTMsgInfo(
			"0067", "영수증인쇄유형", "1");					//영수증인쇄유형
	public static final SMTMsgInfo MSG_TYPE_SALE_DATA_POS_NO = new SMTMsgInfo(
			"0068", "영업일자 및 POS No", "12");					//영업일자 및 POS No
	public static final SMTMsgInfo MSG_TYPE_REQUEST_NUMBER = new SMTMsgInfo(
			"0069", "요청번호", "V40");						//요청번호
	public static final SMTMsgInfo MSG_TYPE_REQUEST_CODE = new SMTMsgInfo(
			"0070", "요청코드", "2");						//요청코드
	public static final SMTMsgInfo MSG_TYPE_BASE_TRADE_DATE = new SMTMsgInfo(
			"0071", "원거래일자", "V8");						//원거래일자
	public static final SMTMsgInfo MSG_TYPE_EXPIRY_DATE = new SMTMsgInfo(
			"0072", "유효기간", "4");						//유효기간
	public static final SMTMsgInfo MSG_TYPE_RESPONSE_CODE = new SMTMsgInfo(
			"0073", "응답코드", "2");						//응답코드
	public static final SMTMsgInfo MSG_TYPE_IMAGE_DATA = new SMTMsgInfo(
			"0074", "이미지 데이터", "V8192");					//이미지 데이터
	public static final SMTMsgInfo MSG_TYPE_PRINT_MSG = new SMTMsgInfo(
			"0075", "인쇄메세지", "V99");						//인쇄메세지
	public static final SMTMsgInfo MSG_TYPE_SAVE_INDEX = new SMTMsgInfo(
			"0076", "저장 된 INDEX", "1");					//저장 된 INDEX
	public static final SMTMsgInfo MSG_TYPE_IMAGE_NAME = new SMTMsgInfo(
			"0077", "이미지 이름", "V16");					//이미지 이름
	public static final SMTMsgInfo MSG_TYPE_BALANCE = new SMTMsgInfo(
			"0078", "잔액", "V12");						//잔액
	public static final SMTMsgInfo MSG_TYPE_TELEGRAM_SIZE = new SMTMsgInfo(
			"0079", "전문 SIZE", "4");						//전문 SIZE
	public static final SMTMsgInfo MSG_TYPE_RECEIPT_TITLE = new SMTMsgInfo(
			"0080", "전표타이틀", "V32");						//전표타이틀
	public static final SMTMsgInfo MSG_TYPE_INFO_CHANGE_WORK = new SMTMsgInfo(
			"0081", "정보변경업무", "V2");					//정보변경업무
	public static final SMTMsgInfo MSG_TYPE_PAYMENT_LIST = new SMTMsgInfo(
			"0082", "정산내역", "V2204");						//정산내역
	public static final SMTMsgInfo MSG_TYPE_PAYMENT_TIME = new SMTMsgInfo(
			"0083", "정산시간", "6");						//정산시간
	public static final SMTMsgInfo MSG_TYPE_PAYMENT_DATE = new SMTMsgInfo(
			"0084", "정산일자 ", "8");						//정산일자
	public static final SMTMsgInfo MSG_TYPE_NORMAL_CHECK_RESPONSE_TIME = new SMTMsgInfo(
			"0085", "정상수표 응답시간", "V8");				//정상수표 응답시간
	public static final SMTMsgInfo MSG_TYPE_TOTAL_BUY_AMOUNT_AND = new SMTMsgInfo(
			"0086", "총 매출 금액외", "V65");					//총 매출 금액외
	public static final SMTMsgInfo MSG_TYPE_WITHDRAWAL_AMOUNT = new SMTMsgInfo(
			"0087", "출금가능액", "V12");					//출금가능액
	public static final SMTMsgInfo MSG_TYPE_OUTPUT_DATA = new SMTMsgInfo(
			"0088", "출력데이터", "V4444");						//출력데이터
	public static final SMTMsgInfo MSG_TYPE_OUTPUT_MSG = new SMTMsgInfo(
			"0089", "출력메세지", "V500");						//출력메세지
	public static final SMTMsgInfo MSG_TYPE_CASH_CANCEL_REASON = new SMTMsgInfo(
			"0090", "취소 사유", "V1");						//취소사유
	public static final SMTMsgInfo MSG_TYPE_CARD_NUMBER = new SMTMsgInfo(
			"0091", "카드번호", "V20");						//카드번호
	public static final SMTMsgInfo MSG_TYPE_COUPON_NUMBER = new SMTMsgInfo(
			"0092", "쿠폰번호", "V40");						//쿠폰번호
	public static final SMTMsgInfo MSG_TYPE_ITEM_NAME = new SMTMsgInfo(
			"0093", "품목명", "V3072");						//품목명
	/**
	 * 0094 (할부개월 및 사용구분) is used by the approval layouts 0101, 0102, 2101, 2102, 0201, 0202, 2201
	 * and 2202. 0095 (할부개월) appears only in 5401.
	 */
	public static final SMTMsgInfo MSG_TYPE_INSTALLMENT_PERIOD_USED_CHECK = new SMTMsgInfo(
			"0094", "할부개월 및 사용구분", "V2");				//할부개월 및 사용구분
	public static final SMTMsgInfo MSG_TYPE_INSTALLMENT_PERIOD = new SMTMsgInfo(
			"0095", "할부개월", "V2");						//할부개월
	public static final SMTMsgInfo MSG_TYPE_HASH_CODE = new SMTMsgInfo(
			"0096", "해쉬코드", "V32");						//해쉬코드
	public static final SMTMsgInfo MSG_TYPE_CASH_APPROVAL_TYPE = new SMTMsgInfo(
			"0097", "현금승인유형", "2");						//현금승인유형
	/**
	 * 0098 to 0100 are used only by 5702, which carries all three in place of the single 화면메세지
	 * (0101) used by the other replies.
	 */
	public static final SMTMsgInfo MSG_TYPE_DISPLAY_MSG_1 = new SMTMsgInfo(
			"0098", "화면 메시지 1", "V38");					//화면 메시지1
	public static final SMTMsgInfo MSG_TYPE_DISPLAY_MSG_2 = new SMTMsgInfo(
			"0099", "화면 메시지 2", "V38");					//화면 메시지2
	public static final SMTMsgInfo MSG_TYPE_DISPLAY_MSG_3 = new SMTMsgInfo(
			"0100", "화면 메시지 3", "V38");						//화면 메시지3
	public static final SMTMsgInfo MSG_TYPE_DISPLAY_MSG = new SMTMsgInfo(
			"0101", "화면메세지", "V200");					//화면메세지
	public static final SMTMsgInfo MSG_TYPE_STATE_CODE = new SMTMsgInfo(
			"0102", "상태코드", "2");						//상태코드

	// HashMap 변수 선언
	private HashMap<String, ArrayList<SMTMsgInfo>> mMSG_DATA = new HashMap<String, ArrayList<SMTMsgInfo>>();

	// 생성자
	public SMTMsgDataMap() {
		// This registers 49 layouts. The keys are all distinct, so no put replaces another; a
		// repeated key would silently drop the earlier layout. The keys are service codes and form
		// a separate number space from the SMTMsgInfo ids. Key "0101" is the credit approval
		// request, while id "0101" is the 화면메세지 field.
		mMSG_DATA.put("0101", MSG_0101());									//VAN 신용승인 요청
		mMSG_DATA.put("0102", MSG_0102());									//VAN 신용승인 응답
		
		// 2102 and 2202 have the same field order as 0102 and 0202. 2101 and 2201 add 승인번호, 원거래일자
		// and 취소사유 to the 0101 and 0201 requests, and 2201 also adds 보너스 승인번호.
		mMSG_DATA.put("2101", MSG_2101());									//VAN 신용승인 요청(SAM)
		mMSG_DATA.put("2102", MSG_2102());									//VAN 신용승인 응답(SAM)
		
		mMSG_DATA.put("0201", MSG_0201());									//VAN 직불/포인트/지역발행 승인요청
		mMSG_DATA.put("0202", MSG_0202());									//VAN 직불/포인트/지역발행 승인응답
		
		mMSG_DATA.put("2201", MSG_2201());									//VAN 직불/포인트/지역발행 승인요청(SAM)
		mMSG_DATA.put("2202", MSG_2202());									//VAN 직불/포인트/지역발행 승인응답(SAM)
		
		// These six codes share the 03 prefix but each has its own layout. 0302, 0304 and 0306
		// carry 응답코드 and the three points fields; 0301, 0303 and 0305 carry neither.
		mMSG_DATA.put("0301", MSG_0301());									//VAN 보너스 닥터 잔액조사
		mMSG_DATA.put("0302", MSG_0302());									//VAN 보너스 닥터 적립
		mMSG_DATA.put("0303", MSG_0303());									//VAN 보너스 닥터 전신취소
		mMSG_DATA.put("0304", MSG_0304());									//VAN 보너스 닥터 신용취소
		mMSG_DATA.put("0305", MSG_0305());									//VAN 보너스 닥터 신용분할취소
		mMSG_DATA.put("0306", MSG_0306());									//VAN 보너스 닥터 카드정보등록
		
		mMSG_DATA.put("0401", MSG_0401());									//VAN 보너스 닥터 신용 부분취소
		mMSG_DATA.put("0402", MSG_0402());									//VAN 보너스 닥터 신용 부분취소 응답
		
		mMSG_DATA.put("0501", MSG_0501());									//VAN 현금 단순 승인 전문(요청)
		mMSG_DATA.put("0502", MSG_0502());									//VAN 현금 단순 승인 전문(응답)
		mMSG_DATA.put("0503", MSG_0503());									//VAN 현금 단순취소 전문(입력)
		mMSG_DATA.put("0504", MSG_0504());									//VAN 현금 단순 취소 전문(출력)
		mMSG_DATA.put("0505", MSG_0505());									//VAN 현금 고유번호 요청(입력)
		mMSG_DATA.put("0506", MSG_0506());									//VAN 현금 고유번호 요청(응답)
		
		mMSG_DATA.put("0601", MSG_0601());									//VAN 기기정보 조회(입력)
		mMSG_DATA.put("0602", MSG_0602());									//VAN 기기정보 조회(응답)
		mMSG_DATA.put("0603", MSG_0603());									//VAN 기기정보 초기화(입력)
		mMSG_DATA.put("0604", MSG_0604());									//VAN 기기정보 초기화(응답)
		mMSG_DATA.put("0605", MSG_0605());									//VAN 정산금액 지급상태 확인(입력)
		mMSG_DATA.put("0606", MSG_0606());									//VAN 정산금액 지급상태 확인(응답)
		
		// This registers the bare frame with no data fields (9 entries), as do 0401, 0503, 0505,
		// 5103, 5201, 5501 and 9001. Their lists are equal in content but are separate ArrayList
		// objects.
		mMSG_DATA.put("9991", MSG_9991());									//Entry reqest검색
		
		mMSG_DATA.put("5101", MSG_5101());									//KEY 요청(입력)
		mMSG_DATA.put("5102", MSG_5102());									//KEY 요청(응답)
		mMSG_DATA.put("5103", MSG_5103());									//정보변경 요청(입력)
		mMSG_DATA.put("5104", MSG_5104());									//정보변경 요청(응답)	
		
		mMSG_DATA.put("5201", MSG_5201());									//공제등록조회(입력)
		mMSG_DATA.put("5202", MSG_5202());									//공제등록조회(응답) 
		
		mMSG_DATA.put("5301", MSG_5301());									//출력요청(입력)
		mMSG_DATA.put("5302", MSG_5302());									//출력요청(응답)
		
		// Only the odd codes 5401, 5403 and 5405 are registered, so GetList returns null for 5402,
		// 5404 and 5406.
		mMSG_DATA.put("5401", MSG_5401());									//VAN 신용출력요청(입력)
		mMSG_DATA.put("5403", MSG_5403());									//VAN 신용재출력요청(입력)
		mMSG_DATA.put("5405", MSG_5405());									//VAN 정산내역출력요청(입력)
		
		// 5502 and 5504 are not registered, so GetList returns null for them.
		mMSG_DATA.put("5501", MSG_5501());									//VAN IC/APP 정보 다운로드 요청(입력)
		mMSG_DATA.put("5503", MSG_5503());									//VAN COUPON 위변조 체크(요청)
		
		mMSG_DATA.put("5601", MSG_5601());									//VAN 이미지 정보 다운로드 요청(입력)
		mMSG_DATA.put("5602", MSG_5602());									//VAN 이미지 정보 다운로드 요청(응답)
		
		mMSG_DATA.put("5701", MSG_5701());									//VAN 버젼정보 요청(입력)
		mMSG_DATA.put("5702", MSG_5702());									//VAN 버젼정보 요청(응답)

		mMSG_DATA.put("9001", MSG_9001());									//Entry response검색
		mMSG_DATA.put("9002", MSG_9002()); 									//DISPLAY 명령 요청
		mMSG_DATA.put("9998", MSG_9998());									//단말기 상태 확인
	}

	/**
	 * This returns the list held in the map itself, not a copy. A caller that adds or removes
	 * entries changes that layout for every later call on this instance. It returns null for any
	 * code not registered in the constructor, including a null argument.
	 */
	public ArrayList<SMTMsgInfo> GetList(String strServiceType) {
		return mMSG_DATA.get(strServiceType);
	}

	/***************************** 0101 맵 생성 : VAN 신용승인 요청 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0101() {
		// Entry count is 9 for the frame plus 2 per data field (the field and its FS). Here 8 data
		// fields give 9 + 16 = 25 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_INSTALLMENT_PERIOD_USED_CHECK);	// 할부개월 및 사용구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PASSWORD);							// 비밀번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_ITEM_NAME);						// 품목명
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SIGN_SET);							// 서명여부
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		// ETX then BCC close every layout, with no FS after FILLER2.
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0102 맵 생성 : VAN 신용승인 응답 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0102() {
		// 23 data fields give 9 + 46 = 55 entries. 2102 uses exactly this field order.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_INSTALLMENT_PERIOD_USED_CHECK);	// 할부개월 및 사용구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기 번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
				
		msg.add(MSG_TYPE_ISSUE);							// 발급사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PURCHASE);							// 매입사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DDC_CODE);							// DDC 코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		// MASTERKEY INDEX, WORKING KEY, 서명이미지정보 and 사인이미지데이터 appear in this order in 0102, 2102,
		// 0202, 2202, 5401 and 5102.
		msg.add(MSG_TYPE_MASTERKEY_IDX);					// MASTERKEY INDEX
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_WORKING_KEY);						// WORKING KEY
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_SIGN_IMAGE_INFO);					// 서명이미지정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_SIGN_IMAGE_DATA);					// 사인이미지데이터
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}
	
	
	/***************************** 2101 맵 생성 : VAN 신용승인 요청(SAM) ********************************/
		
		private ArrayList<SMTMsgInfo> MSG_2101() {
			// 11 data fields give 31 entries. Compared with 0101, 승인번호 and 원거래일자 sit between 할부개월
			// and 비밀번호, and 취소사유 comes after 서명여부.
			ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

			msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
			msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
			msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

			msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_TAX);								// 세금
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
						
			msg.add(MSG_TYPE_INSTALLMENT_PERIOD_USED_CHECK);	// 할부개월 및 사용구분
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

			msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_BASE_TRADE_DATE);							// 원거래일자
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_PASSWORD);							// 비밀번호
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_ITEM_NAME);						// 품목명
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
							
			msg.add(MSG_TYPE_SIGN_SET);							// 서명여부
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_CASH_CANCEL_REASON);				// 취소사유
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_FILLER1);							// FILLER1
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_FILLER2);							// FILLER2
			
			msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
			msg.add(MSG_TYPE_BCC);								// BCC

			return msg;
		}

		/***************************** 2102 맵 생성 : VAN 신용승인 응답(SAM) ********************************/
		
		private ArrayList<SMTMsgInfo> MSG_2102() {
			// This has the same field order as 0102, 55 entries.
			ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

			msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
			msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
			msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_TAX);								// 세금
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_INSTALLMENT_PERIOD_USED_CHECK);	// 할부개월 및 사용구분
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
			
			msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점번호
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기 번호
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
							
			msg.add(MSG_TYPE_ISSUE);							// 발급사
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_PURCHASE);							// 매입사
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_DDC_CODE);							// DDC 코드
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_MASTERKEY_IDX);					// MASTERKEY INDEX
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_WORKING_KEY);						// WORKING KEY
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

			msg.add(MSG_TYPE_SIGN_IMAGE_INFO);					// 서명이미지정보
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

			msg.add(MSG_TYPE_SIGN_IMAGE_DATA);					// 사인이미지데이터
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS			
			
			msg.add(MSG_TYPE_FILLER1);							// FILLER1
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_FILLER2);							// FILLER2
			
			msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
			msg.add(MSG_TYPE_BCC);								// BCC

			return msg;
		}
	
	/***************************** 0201 맵 생성 : VAN 직불/포인트/지역발행 승인요청 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0201() {
		// 10 data fields give 29 entries. 보너스구분 and 보너스 사용구분 come right after 거래구분코드, ahead of the
		// amounts.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_BONUS_SEPARATE);					// 보너스구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_USED_SEPARATE);				// 보너스 사용구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_INSTALLMENT_PERIOD_USED_CHECK);	// 할부개월 및 사용구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_PASSWORD);							// 비밀번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_ITEM_NAME);						// 품목명
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_SIGN_SET);							// 서명여부
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0202 맵 생성 : VAN 직불/포인트/지역발행 승인응답 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0202() {
		// 32 data fields give 73 entries, the largest layouts in this class together with 2202.
		// Both are built with the same field order.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_CARD_NUMBER);				// 보너스카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
				
		msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_INSTALLMENT_PERIOD_USED_CHECK);	// 할부개월 및 사용구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점 번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_ISSUE);							// 발급사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PURCHASE);							// 매입사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_DDC_CODE);							// DDC 코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		// The bonus reply fields sit between 응답코드 and the points fields. 2202 keeps the same
		// positions.
		msg.add(MSG_TYPE_BONUS_RESPONSE_CODE);				// 보너스 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_BONUS_APPROVAL_ID);				// 보너스 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_ISSUE);						// 보너스 발급사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_PURCHASE);					// 보너스 매입사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OCCUR_SCORES);						// 발생점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_AVAILABLE_SCORES);					// 가용점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_ACCRUE_SCORES);					// 누적점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		// 보너스 출력메세지 directly follows 출력메세지 here, in 2202 and in 0306.
		msg.add(MSG_TYPE_BONUS_OUTPUT_MSG);					// 보너스 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_MASTERKEY_IDX);					// MASTERKEY INDEX
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_WORKING_KEY);						// WORKING KEY
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_SIGN_IMAGE_INFO);					// 서명이미지정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_SIGN_IMAGE_DATA);					// 사인이미지데이터
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS			
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}
	
	/***************************** 2201 맵 생성 : VAN 직불/포인트/지역발행 승인요청(SAM) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_2201() {
		// 14 data fields give 37 entries. Compared with 0201, this adds 승인번호, 보너스 승인번호 and 원거래일자
		// before 비밀번호, and 취소사유 after 서명여부.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_BONUS_SEPARATE);					// 보너스구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_USED_SEPARATE);				// 보너스 사용구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
				
		msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
		msg.add(MSG_TYPE_INSTALLMENT_PERIOD_USED_CHECK);	// 할부개월 및 사용구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_BONUS_APPROVAL_ID);				// 보너스 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BASE_TRADE_DATE);							// 원거래일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PASSWORD);							// 비밀번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_ITEM_NAME);						// 품목명
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_SIGN_SET);							// 서명여부
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_CASH_CANCEL_REASON);				// 취소사유
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 2202 맵 생성 : VAN 직불/포인트/지역발행 승인응답(SAM) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_2202() {
		// This has the same field order as 0202, 73 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_BONUS_CARD_NUMBER);				// 보너스카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
						
		msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_INSTALLMENT_PERIOD_USED_CHECK);	// 할부개월 및 사용구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점 번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_ISSUE);							// 발급사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PURCHASE);							// 매입사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_DDC_CODE);							// DDC 코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_BONUS_RESPONSE_CODE);				// 보너스 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_BONUS_APPROVAL_ID);				// 보너스 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_ISSUE);						// 보너스 발급사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_PURCHASE);					// 보너스 매입사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OCCUR_SCORES);						// 발생점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_AVAILABLE_SCORES);					// 가용점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_ACCRUE_SCORES);					// 누적점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_OUTPUT_MSG);					// 보너스 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_MASTERKEY_IDX);					// MASTERKEY INDEX
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_WORKING_KEY);						// WORKING KEY
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_SIGN_IMAGE_INFO);					// 서명이미지정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_SIGN_IMAGE_DATA);					// 사인이미지데이터
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS			
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}
	
	/***************************** 0301 맵 생성 : VAN 보너스 닥터 잔액조사 ********************************/
		
	private ArrayList<SMTMsgInfo> MSG_0301() {
		// 보너스구분 is the only data field, giving 11 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);					// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);				// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);					// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);					// FS	
		
		msg.add(MSG_TYPE_BONUS_SEPARATE);				// 보너스구분
		msg.add(MSG_TYPE_TELEGRAM_FS);					// FS	
			
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0302 맵 생성 : VAN 보너스 닥터 적립 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0302() {
		// There is no 거래구분코드 here; the first data field is 카드번호. 13 data fields give 35 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OCCUR_SCORES);						// 발생점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_AVAILABLE_SCORES);					// 가용점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_ACCRUE_SCORES);					// 누적점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	
	/***************************** 0303 맵 생성 : VAN 보너스 닥터 전신취소 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0303() {
		// 7 data fields give 23 entries. 0305 has the same fields except that 보너스사용구분 takes the
		// place of 비밀번호.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BASE_TRADE_DATE);							// 원거래일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_SEPARATE);					// 보너스구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_PASSWORD);							// 비밀번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_ITEM_NAME);						// 품목명	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
						
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}
	
	/***************************** 0304 맵 생성 : VAN 보너스 닥터 신용취소 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0304() {
		// 19 data fields give 47 entries. 0306 repeats this order and adds 보너스 출력메세지.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_ISSUE);							// 발급사	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
		msg.add(MSG_TYPE_PURCHASE);							// 매입사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DDC_CODE);							// DDC 코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OCCUR_SCORES);						// 발생점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_AVAILABLE_SCORES);					// 가용점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_ACCRUE_SCORES);					// 누적점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0305 맵 생성 : VAN 보너스 닥터 신용분할취소 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0305() {
		// 7 data fields give 23 entries. 보너스구분 comes after 원거래일자 here, not after 거래구분코드 as in
		// 0201.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BASE_TRADE_DATE);							// 원거래일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_SEPARATE);					// 보너스구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_BONUS_USED_SEPARATE);				// 보너스사용구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_ITEM_NAME);						// 품목명
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0306 맵 생성 : VAN 보너스 닥터 카드정보등록 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0306() {
		// These are the fields of 0304 plus 보너스 출력메세지 after 출력메세지. 20 data fields give 49 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_ISSUE);							// 발급사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
		msg.add(MSG_TYPE_PURCHASE);							// 매입사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DDC_CODE);							// DDC 코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OCCUR_SCORES);						// 발생점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_AVAILABLE_SCORES);					// 가용점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_ACCRUE_SCORES);					// 누적점수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_OUTPUT_MSG);					// 보너스 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
				
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}
	
	/***************************** 0401 맵 생성 : VAN 신용 부분취소 ********************************/
		
		private ArrayList<SMTMsgInfo> MSG_0401() {
			// This is the bare frame with no data fields, 9 entries.
			ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

			msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
			msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
			msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS				
		
			msg.add(MSG_TYPE_FILLER1);							// FILLER1
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_FILLER2);							// FILLER2
			
			msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
			msg.add(MSG_TYPE_BCC);								// BCC

			return msg;
		}

		/***************************** 0402 맵 생성 : VAN 신용 부분취소 응답 ********************************/
		
		private ArrayList<SMTMsgInfo> MSG_0402() {
			// 7 data fields give 23 entries. This is the only layout using 거래일시 (0022) and 정상수표
			// 응답시간 (0085).
			ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

			msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
			msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
			msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
														
			msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
			
			msg.add(MSG_TYPE_DEAL_DATE_TIME);					// 거래일시	
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
			
			msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드	
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
	
			msg.add(MSG_TYPE_NORMAL_CHECK_RESPONSE_TIME);		// 정상수표 응답시간	
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
			
			msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지	
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
			
			msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀	
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
			
			msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지	
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS				

			msg.add(MSG_TYPE_FILLER1);							// FILLER1
			msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
			msg.add(MSG_TYPE_FILLER2);							// FILLER2
			
			msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
			msg.add(MSG_TYPE_BCC);								// BCC

			return msg;
		}
	
	/***************************** 0501 맵 생성 : VAN 현금 단순 승인 전문(요청) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0501() {
		// 7 data fields give 23 entries. There is no 카드번호 or 할부개월 field in this request.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BASE_TRADE_DATE);							// 원거래일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_ITEM_NAME);						// 품목명
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0502 맵 생성 : VAN 현금 단순 승인 전문(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0502() {
		// 19 data fields give 47 entries. 잔액 and 출금가능액 sit between 봉사료 and 승인번호.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_BALANCE);							// 잔액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_WITHDRAWAL_AMOUNT);				// 출금가능액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		// This uses the "13" constant (id 0020), as 0504 does. The 0506 reply uses the "12"
		// constant (0019).
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID_13);				// 거래고유번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
				
		msg.add(MSG_TYPE_ISSUE);							// 발급사	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
		msg.add(MSG_TYPE_PURCHASE);							// 매입사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
				
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0503 맵 생성 : VAN 현금 단순취소 전문(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0503() {
		// This is the bare frame with no data fields, 9 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0504 맵 생성 : VAN 현금 단순 취소 전문(출력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0504() {
		// 13 data fields give 35 entries. Unlike 0502, there is no 거래구분코드, 승인금액, 세금, 봉사료, 승인번호 or
		// 매입사 here.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_BALANCE);							// 잔액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_WITHDRAWAL_AMOUNT);				// 출금가능액	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		// This is the same "13" constant as in 0502.
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID_13);					// 거래고유번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_ISSUE);							// 발급사
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
				
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0505 맵 생성 : VAN 현금 고유번호 요청(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0505() {
		// This is the bare frame with no data fields, 9 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}

	/***************************** 0506 맵 생성 : VAN 현금 고유번호 요청(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0506() {
		// 9 data fields give 27 entries. This is the only layout carrying 난수 (0027).
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RANDOM_NUMBER);				// 난수	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		// This is the "12" constant (id 0019), unlike the "13" one in 0502 and 0504.
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
				
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
				
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}

	/***************************** 0601 맵 생성 : VAN 기기정보 조회(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0601() {
		// 2 data fields give 13 entries. This is the only layout using 업무구분 (0066).
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BUSINESS_DIVISION);				// 업무구분	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}

	/***************************** 0602 맵 생성 : VAN 기기정보 조회(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0602() {
		// 13 data fields give 35 entries. 기기 일련번호, S/W 버전 and SAM ID appear in no other layout.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분 코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_MEACHINE_SERIAL_NUMBER);				// 기기 일련번호		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SW_VERSION);						// S/W 버전
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SAM_ID);							// SAM 아이디
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0603 맵 생성 : VAN 기기정보 초기화(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0603() {
		// 거래구분코드 is the only data field, giving 11 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}
	
	/***************************** 0604 맵 생성 : VAN 기기정보 초기화(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0604() {
		// 9 data fields give 27 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
				
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0605 맵 생성 : VAN 정산금액 지급상태 확인(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0605() {
		// 7 data fields give 23 entries. 결제구분 and 정산일자 come between 원거래일자 and 품목명.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
				
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BASE_TRADE_DATE);							// 원거래일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PAYMENT_DIVISION);					// 결제구분
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_PAYMENT_DATE);						// 정산일자		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_ITEM_NAME);						// 품목명
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 0606 맵 생성 : VAN 정산금액 지급상태 확인(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_0606() {
		// 16 data fields give 41 entries. 거래후잔액, 서버거래일시 and 정보변경업무 appear in no other layout.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_SEPARATE_CODE);				// 거래구분코드	
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
			
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_AFTER_TRADE_BALANCE);				// 거래후잔액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TRADE_UNIQUE_ID);					// 거래고유번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);					// 단말기번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
				
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_SERVER_TRADE_DATE);				// 서버거래일시
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_INFO_CHANGE_WORK);					// 정보변경업무
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_TITLE);					// 전표타이틀
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_MSG);						// 출력메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 9991 맵 생성 : Entry reqest검색 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_9991() {
		// This is the bare frame with no data fields, 9 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}
	
	/***************************** 5101 맵 생성 : KEY 요청(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5101() {
		// 3 data fields give 15 entries. The key fields come before 승인금액 here.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_MASTERKEY_IDX);					// MASTERKEY INDEX
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_WORKING_KEY);						// WORKING KEY
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}

	/***************************** 5102 맵 생성 : KEY 요청(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5102() {
		// 8 data fields give 25 entries. 응답코드 comes first, ahead of the key fields, and 사인패드기기정보
		// and 해쉬코드 follow the signature image fields.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_MASTERKEY_IDX);					// MASTERKEY INDEX
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_WORKING_KEY);						// WORKING KEY
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SIGN_IMAGE_INFO);					// 서명이미지정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_SIGN_IMAGE_DATA);					// 사인이미지데이터
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_SIGNPAD_ID);						// 사인패드기기정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_HASH_CODE);						// 해쉬코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
				
		return msg;
	}

	/***************************** 5103 맵 생성 : 정보변경 요청(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5103() {
		// This is the bare frame with no data fields, 9 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}

	/***************************** 5104 맵 생성 : 정보변경 요청(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5104() {
		// 3 data fields give 15 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_REQUEST_NUMBER);					// 요청번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 5201 맵 생성 : 공제등록조회(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5201() {
		// This is the bare frame with no data fields, 9 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}

	/***************************** 5202 맵 생성 : 공제등록조회(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5202() {
		// 7 data fields give 23 entries. This reply has no 응답코드 field.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);								// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);							// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);								// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);								// FS	
		
		msg.add(MSG_TYPE_TERMINAL_NUMBER);							// 단말기 번호
		msg.add(MSG_TYPE_TELEGRAM_FS);								// FS	
		
		msg.add(MSG_TYPE_BUSINESS_NUMBER);							// 사업자 번호
		msg.add(MSG_TYPE_TELEGRAM_FS);								// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_NAME);							// 가맹점명
		msg.add(MSG_TYPE_TELEGRAM_FS);								// FS	
		
		msg.add(MSG_TYPE_REPRESENTATIVE_PERSON);					// 대표자명
		msg.add(MSG_TYPE_TELEGRAM_FS);								// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_TELEPHONE);						// 가맹점 전화
		msg.add(MSG_TYPE_TELEGRAM_FS);								// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_ADDRESS);						// 가맹점 주소
		msg.add(MSG_TYPE_TELEGRAM_FS);								// FS	
		
		msg.add(MSG_TYPE_TERMINAL_VERSION);							// 단말기버젼
		msg.add(MSG_TYPE_TELEGRAM_FS);								// FS	
		
		msg.add(MSG_TYPE_FILLER1);									// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);								// FS	
		
		msg.add(MSG_TYPE_FILLER2);									// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);								// ETX
		msg.add(MSG_TYPE_BCC);										// BCC

		return msg;
	}

	/***************************** 5301 맵 생성 : 출력요청(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5301() {
		// 2 data fields give 13 entries. 5702 also carries 출력데이터.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_REQUEST_CODE);						// 요청코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_OUTPUT_DATA);						// 출력데이터
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}

	/***************************** 5302 맵 생성 : 출력요청(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5302() {
		// 2 data fields give 13 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_MISS_PAGE_COUNT);					// 미출력 페이지수
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC			

		return msg;
	}

	/***************************** 5401 맵 생성 : VAN 신용출력요청(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5401() {
		// 27 data fields give 63 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SIGN_SET);							// 서명여부
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		// This uses 할부개월 (0095), not 할부개월 및 사용구분 (0094) as the approval layouts do.
		msg.add(MSG_TYPE_INSTALLMENT_PERIOD);				// 할부개월
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BASE_TRADE_DATE);							// 원거래일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_EXPIRY_DATE);						// 유효기간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_ID);						// 가맹점번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		// This uses the name fields 발급사명 (0040) and 매입사명 (0034), not 발급사 (0039) and 매입사 (0033) as
		// the approval replies do.
		msg.add(MSG_TYPE_ISSUE_NAME);						// 발급사명
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PURCHASE_NAME);					// 매입사명
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_DDC_CODE);							// DDC 코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PRINT_MSG);						// 인쇄메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_INFO);					// 가맹점 정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_HEADER);							// 머리말
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_GOOD_INFO);						// 상품정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_ADD_TAX_AMOUNT);					// 과세금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_TOTAL_BUY_AMOUNT_AND);				// 총 매출 금액외
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_BONUS_INFO);						// 보너스 정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_SALE_DATA_POS_NO);					// 영업일자 및 POS No
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_PERSON_NAME);						// 담당자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_MASTERKEY_IDX);					// MASTERKEY INDEX
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_WORKING_KEY);						// WORKING KEY
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_SIGN_IMAGE_INFO);					// 서명이미지정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_SIGN_IMAGE_DATA);					// 사인이미지데이터
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS			
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 5403 맵 생성 : VAN 신용재출력요청(입력) ********************************/

	private ArrayList<SMTMsgInfo> MSG_5403() {
		// 17 data fields give 43 entries. Compared with 5401 there is no 서명여부, 할부개월, 유효기간, 가맹점번호,
		// issuer/acquirer names, DDC 코드, key or signature field. 현금승인유형 comes last.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_CARD_NUMBER);						// 카드번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TAX);								// 세금
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_APPROVAL_ID);						// 승인번호
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_DATE);						// 매출일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALES_TIME);						// 매출시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_BASE_TRADE_DATE);							// 원거래일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_PRINT_MSG);						// 인쇄메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_INFO);					// 가맹점 정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_HEADER);							// 머리말
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_GOOD_INFO);						// 상품정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_ADD_TAX_AMOUNT);					// 과세금액
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_TOTAL_BUY_AMOUNT_AND);				// 총 매출 금액외
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_BONUS_INFO);						// 보너스 정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_SALE_DATA_POS_NO);					// 영업일자 및 POS No
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PERSON_NAME);						// 담당자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_CASH_APPROVAL_TYPE);				// 현금승인유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 5405 맵 생성 : VAN 정산내역출력요청(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5405() {
		// 6 data fields give 21 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PAYMENT_DATE);						// 정산일자
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_PAYMENT_TIME);						// 정산시간
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_RECEIPT_PRINT_TYPE);				// 영수증인쇄유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FRANCHISE_INFO);					// 가맹점 정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS				
	
		msg.add(MSG_TYPE_PAYMENT_LIST);						// 정산내역
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_SALE_DATA_POS_NO);					// 영업일자 및 POS No
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
				
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 5501 맵 생성 : VAN IC/APP 정보 다운로드 요청(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5501() {
		// This is the bare frame with no data fields, 9 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
		
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC
		
		return msg;
	}

	/***************************** 5503 맵 생성 : VAN COUPON 위변조 체크(요청) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5503() {
		// 6 data fields give 21 entries. 서비스 구분, 부가정보 구분 and 쿠폰번호 appear in no other layout.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS					
		
		msg.add(MSG_TYPE_SERVICE_SEPARATE);					// 서비스 구분		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_ADD_INFO_SEPARATE);				// 부가정보 구분		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_COUPON_NUMBER);					// 쿠폰번호		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_APPROVAL_AMOUNT);					// 승인금액		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_TAX);								// 세금		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_SERVICE_CHARGE);					// 봉사료		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
						
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX		
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 5601 맵 생성 : VAN 이미지 정보 다운로드 요청(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5601() {
		// 3 data fields give 15 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS					
		
		msg.add(MSG_TYPE_SAVE_INDEX);						// 저장 된 INDEX		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_IMAGE_NAME);						// 이미지 이름		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		// 이미지 데이터 has the largest third argument in the table, "V8192".
		msg.add(MSG_TYPE_IMAGE_DATA);						// 이미지 데이터		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
						
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX		
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 5602 맵 생성 : VAN 이미지 정보 다운로드 요청(응답) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5602() {
		// 2 data fields give 13 entries. 저장 된 INDEX appears in both this reply and the 5601
		// request.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS					
		
		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드 		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_SAVE_INDEX);						// 저장 된 INDEX		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS		
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
						
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX		
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 5701 맵 생성 : VAN 버젼정보 요청(입력) ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_5701() {
		// VERSION 정보 is the only data field, giving 11 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS					
		
		msg.add(MSG_TYPE_VERSION_INFO);						// VERSION 정보		
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
						
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX		
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 5702 맵 생성 : VAN 버젼정보 요청(응답) ********************************/

	private ArrayList<SMTMsgInfo> MSG_5702() {
		// 5 data fields give 19 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_VERSION_INFO);						// VERSION 정보
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_DISPLAY_MSG_1);						// 화면 메시지 1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS	

		msg.add(MSG_TYPE_DISPLAY_MSG_2);						// 화면 메시지 2
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_DISPLAY_MSG_3);						// 화면 메시지 3
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_OUTPUT_DATA);						// 출력데이터
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_FILLER2);							// FILLER2

		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 9001 맵 생성 : Entry response검색 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_9001() {
		// This is the bare frame with no data fields, 9 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS					
		
		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS
		
		msg.add(MSG_TYPE_FILLER2);							// FILLER2
						
		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX		
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 9002 맵 생성 : DISPLAY 명령 요청 ********************************/
	
	private ArrayList<SMTMsgInfo> MSG_9002() {
		// 2 data fields give 13 entries.
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_RESPONSE_CODE);					// 응답코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_FILLER1);						// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_FILLER2);						// FILLER2

		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}

	/***************************** 9998 맵 생성 : 단말기 상태 확인 ********************************/

	private ArrayList<SMTMsgInfo> MSG_9998() {
		// 2 data fields give 13 entries. This is the only layout using 상태코드 (0102).
		ArrayList<SMTMsgInfo> msg = new ArrayList<SMTMsgInfo>();

		msg.add(MSG_TYPE_TELEGRAM_STX);						// STX
		msg.add(MSG_TYPE_TELEGRAM_SIZE);					// 전문 SIZE
		msg.add(MSG_TYPE_SERVICE_TYPE);						// 서비스 유형
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_STATE_CODE);						// 상태코드
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_DISPLAY_MSG);						// 화면메세지
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_FILLER1);							// FILLER1
		msg.add(MSG_TYPE_TELEGRAM_FS);						// FS

		msg.add(MSG_TYPE_FILLER2);							// FILLER2

		msg.add(MSG_TYPE_TELEGRAM_ETX);						// ETX
		msg.add(MSG_TYPE_BCC);								// BCC

		return msg;
	}
}
