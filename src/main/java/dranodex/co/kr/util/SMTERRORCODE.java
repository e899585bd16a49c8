package dranodex.co.kr.util;

/**
 * Status codes returned as plain ints. Failures are negative and grouped by area in bands of
 * hundreds or thousands. The values are not checked for uniqueness, so a new code must pick an
 * unused number inside its area's band.
 */
public class SMTERRORCODE {
	
	/**************** 속성 선언 ****************/
	//수신 대기
	public static final int ERR_RCV_CONTINUE						= 1000;
	
	//[카드리더기, 빌, 블루투스]
	public static final int ERR_SUCCESS                             = 1;
	/**
	 * The only failure code at -1. Everything else sits at -50 or below, which leaves -2 through
	 * -49 unused.
	 */
	public static final int ERR_COMMON_ERROR						= -1;   //공통오류	
	public static final int ERR_DATA_NOT_NULL						= -50;  //널 입력
	public static final int ERR_DATA_LENGTH_ZERO					= -51;  //데이터 길이0
	public static final int ERR_CRC_CHECK_ERROR						= -100; //CRC오류 
	public static final int ERR_MASTER_KEY_IDX						= -101; //마스터키idx
	public static final int ERR_HEADER_LENGTH_LITTLE				= -102; //헤더부족

	//[파라미터]
	public static final int ERR_BASE64_NULL_INPUT_DATA				= -110; //Base64 변환오류
	public static final int ERR_BASE64_NULL_OUTPUT_DATA				= -111; //Base64 변환오류
	public static final int ERR_WORKING_KEY							= -112; //워킹키오류

	//[BMP]
	public static final int ERR_NOT_BMP_FILE_PATH					= -113; //BMP파일
	public static final int ERR_BMP_LOAD_FAIL						= -114; //BMP로드 실패
	public static final int ERR_NULL_UNPACK_FAIL					= -115; //BMP언팩 실패
	public static final int ERR_BMP_OVER_LENGTH                     = -116; //BMP 최대 길이 오버

	//[팩토리]
	public static final int ERR_NOT_CREATE_CLASS					= -500; //클래스 생성 실패
	public static final int ERR_SEARCH_NOT_LIST						= -501; //검색실패 - 리스트X
	
	//[카드리더기]
	public static final int ERR_IC_READ_FAIL                        = -600; //IC칩 리드 실패
	
	//[USB]
	public static final int ERR_USBDEVICE_NOT_INTERFACE				= -1000;//인터페이스 연결오류
	public static final int ERR_USBDEVICE_CONNECT_FAIL				= -1001;//IN/OUT 소캣킷 연결 실패
	public static final int ERR_USBDEVICE_CONNECT_CONFIRM_FAIL		= -1002;//연결상태 재확인 실패(bulkTransfer)
	public static final int ERR_USBDEVICE_CONNECT_INIT_FAIL			= -1003;//초기화 실패(esc)
	public static final int ERR_USBDEVICE_CONNECT_BAUD_SET_FAIL     = -1004;//BAUDRATE 설정 실패
	public static final int ERR_USBDEVICE_CONNECT_SET_FAIL			= -1005;//설정 실패
	public static final int ERR_USBDEVICE_ENDPOINT_SET_FAIL			= -1006;//Endpoint 설정오류
	public static final int ERR_USBDEVICE_READ_FAIL                 = -1007;//R900 읽기 오류
	public static final int ERR_USBDEVICE_READ_OVERFLOW				= -1008;//읽기 오버플로우
	
	//[USB-ACCESSORY]
	public static final int ERR_ACCESSORY_NOT_FILEDESCRIPT			= -1100;//설정오류
	public static final int ERR_ACCESSORY_IN_OUT_STREAM_FAIL		= -1101;//데이터 스트림 생성오류
	public static final int ERR_ACCESSORY_IN_STREAM_NULL            = -1102;//in 스트림 NULL
	public static final int ERR_ACCESSORY_OUT_STREAM_NULL           = -1103;//out 스트림 NULL
	public static final int ERR_ACCESSORY_SET_FAIL                  = -1104;//accessory 설정 실패
	
	//[블루투스]
	public static final int ERR_BLUETOOTH_NOT_CONNECT               = -2000;//블루투스연결 안됨.
	public static final int ERR_BLUETOOTH_NOT_CREATE				= -2001;//블루투스 not 생성
	public static final int ERR_BLUETOOTH_NOT_LIST					= -2002;//스마트 기기 목록 만들기 오류
	public static final int ERR_BLUETOOTH_NOT_SURPPORT				= -2003;//이 기기에서 지원 되지 않음
	public static final int ERR_BLUETOOTH_NOT_TYPE					= -2004;//해당 타입이 없음
	public static final int ERR_BLUETOOTH_NOT_ENABLED               = -2005;//Bluetooth 설정 안됨.
	public static final int ERR_BLUETOOTH_CONTEXT_NULL				= -2006;//context 널
	public static final int ERR_BLUETOOTH_ADAPTER_NULL				= -2007;//adapter 널
	public static final int ERR_BLUETOOTH_RECEIVER_START_FAIL       = -2008;//브로드 캐스트 리시버 시작 실패	
	public static final int ERR_BLUETOOTH_PAIRING_FAIL              = -2009;//페어링 해제 실패
	
	//[블루투스 CLASSIC]
	public static final int ERR_BLUETOOTH_CLASSIC_NOT_CONNECT		= -2200;//블루투스 연결 X
	public static final int ERR_BLUETOOTH_CLASSIC_NOT_CREATE        = -2201;//블루투스 생성 X
	public static final int ERR_BLUETOOTH_CLASSIC_SOCKET_CREATE_FAIL= -2202;//블루투스 소캣생성 실패
	public static final int ERR_BLUETOOTH_CLASSIC_IN_STREAM_NULL    = -2203;//카드미팅. 스트림 널
	public static final int ERR_BLUETOOTH_CLASSIC_OUT_STREAM_NULL   = -2204;

	//[블루투스 BLE]
	public static final int ERR_BLUETOOTH_BLE_GATT_NULL				= -2300;//GATT 서비스 NULL
	public static final int ERR_BLUETOOTH_BLE_GATT_TX_NULL			= -2301;//GATT 송신 NULL
	public static final int ERR_BLUETOOTH_BLE_SEND_FAIL				= -2302;//전송오류
	public static final int ERR_BLUETOOTH_BLE_NEED_PAIRING			= -2303;//페어링필요
	public static final int ERR_BLUETOOTH_BLE_NOT_SERVICE			= -2304;//블루투스 리더기 미 인식
	public static final int ERR_BLUETOOTH_BLE_SET_FAIL              = -2305;//블루투스 설정 실패
	public static final int ERR_BLUETOOTH_BLE_NOT_LIST              = -2306;//블루투스 스마트기기 모델 리스트 생성 실패
	public static final int ERR_BLUETOOTH_BLE_GATT_FAIL             = -2307;//BLE 접속 실패 gatt문제
	public static final int ERR_BLUETOOTH_BLE_READ_NULL             = -2308;//BLE 읽기 NULL
	public static final int ERR_BLUETOOTH_BLE_READ_FAIL			    = -2309;//BLE 읽기 FAIL
	public static final int ERR_BLUETOOTH_BLE_WRITE_NULL            = -2310;//BLE 쓰기 NULL
	public static final int ERR_BLUETOOTH_BLE_WRITE_FAIL		    = -2311;//BLE 쓰기 FAIL

	//[TCP]
	public static final int ERR_TCP_NOT_IP_ADDRESS                  = -3000;//IP address
	public static final int ERR_TCP_SOCKET_FAIL                     = -3001;//스마트핀 소켓 연결 실패
	public static final int ERR_TCP_NOT_PERMISSION					= -3002;//INTERNET 권한 없음
	
	//[CAT] PC연동
	public static final int ERR_CAT_NACK_RCV                        = -4000;//NACK 수신
	public static final int ERR_CAT_FF_RCV							= -4001;
	public static final int ERR_CAT_DLE_RCV							= -4002;

	/**
	 * The -4100 sub-band separates CAT setup and data-length failures from the -4000 line-control
	 * responses (NACK, FF, DLE).
	 */
	public static final int ERR_CAT_NOT_SERVICE_CODE                = -4100;//서비스코드 null
	public static final int ERR_CAT_NOT_KEY_NAME                    = -4101;//키파일명 없음
	public static final int ERR_CAT_DATA_OVERFLOW                   = -4102;//R900 데이터 오버플로우
	public static final int ERR_CAT_LENGTH_DIFFERENT                = -4103;//R900 데이터 길이가 서로 차이 발생!!
		
	//[SECDONGLE]
	public static int ERR_SEC_DONGLE_RESCODE_ERR_60                 = -5000;//송수신 결과 0060
	public static int ERR_SEC_DONGLE_RESCODE_ERR_61                 = -5001;//송수신 결과 0061
	public static int ERR_SEC_DONGLE_RESCODE_ERR_62                 = -5002;//송수신 결과 0062
	public static int ERR_SEC_CRC_VERIFY_ERR                        = -5003;//CRC error
	public static int ERR_SEC_DONGLE_MAKE_ERR_61                    = -5004;//최초연동 0010 생성 에러
	public static int ERR_SEC_DONGLE_MAKE_ERR_62                    = -5005;//전문생성 에러
	public static int ERR_SEC_DONGLE_SENDRCV_ERR_61                 = -5006;//송수신 미러링 에러
	public static int ERR_SEC_DONGLE_SENDRCV_ERR_62                 = -5007;//전문 슬롯별 송수신 Exception
	
	/**
	 * The 90 and 91 in these names match the echo numbers in the notes. They are not the code
	 * values; these run on in sequence from -5008.
	 */
	public static int ERR_SEC_TCP_BELL_SEND_ERR_90                  = -5008;//90번 echo 상대방에 송신하는 과정 중. 에러로 인한 송신 실패
	public static int ERR_SEC_TCP_BELL_SEND_ERR_91                  = -5009;//91번 echo 환경설정 기본데이터 세팅 요청 송신 실패 
	public static int ERR_SEC_TCP_NACK_3_SEND                       = -5010;//NACK 전송 3회 횟수 체크
	public static int ERR_SEC_TCP_NACK_3_RCV                        = -5011;//NACK 수신 3회 횟수 체크
	public static int ERR_SEC_TCP_RCV_3_FAIL                        = -5012;//데이터 수신 3회 횟수 체크
	public static int ERR_SEC_TCP_NACK_SEND_ERR                     = -5013;//NACK Send Error 
	public static int ERR_SEC_TCP_0100_90_SEND_ERR                  = -5014;//0100 90 전송 Error 발생
	public static int ERR_SEC_TCP_0100_91_SEND_ERR                  = -5015;//0100 91 전송 Error 발생
	public static int ERR_SEC_TCP_SEND_ERR                          = -5016;//데이터 전송 오류
	public static int ERR_SEC_TCP_NACK_RCV_DATA_SEND_ERR            = -5017;//NACK_DATA 전송 Error 발생
	public static int ERR_SEC_TCP_NULL_DATA_RCV_7                   = -5018;//Null 데이터 수신 횟수 7회
	/**
	 * Per the note, this covers a response code other than 9000, 9100, 9101 or 9102, so those four
	 * values are not reported through this code.
	 */
	public static int ERR_SEC_TCP_RESPONSE_CODE_ERROR               = -5019;//RESPONSE CODE 하단 9000, 9100, 9101, 9102 외의 경우
	
	/**
	 * The only code defined in the -6000 band.
	 */
	public static int ERR_DONGLE_PREPAY_MAKE_ERROR                  = -6000;
	
	/************ (1) 실험중 오류 *************/
	public static final int ERR_EXCEPTION							= -8000;//Exception
	public static final int ERR_INTERRUPTED_EXCEPTION				= -8001;//접근 중 중단
	public static final int ERR_IOEXCEPTION							= -8002;//송수신 오류
	public static final int ERR_UNSUPPORTED_ENCODING_EXCEPTION		= -8003;//인코딩 오류
	public static final int ERR_SOCKET_EXCEPTION					= -8004;//소켓 오류
	public static final int ERR_INVALIDKEYEXCEPTION					= -8005;//비밀키 오류
	public static final int ERR_NOSUCHALGORITHMEXCEPTION			= -8006;//암호인식 오류
	public static final int ERR_INVALIDKEYSPECEXCEPTION				= -8007;//비밀키 형식 오류
	public static final int ERR_NOSUCHPADDINGEXCEPTION				= -8008;//패딩처리된 형식오류
	public static final int ERR_ILLEGALBLOCKSIZEEXCEPTION			= -8009;//패딩블록
	public static final int ERR_BADPADDINGEXCEPTION					= -8010;//입력값 패딩처리오류
	public static final int ERR_FILENOTFOUNDEXCEPTION               = -8011;//파일을 찾을 수 없음.
	
	/************ (9) Manifest 코드 *************/
	public static final int ERR_REQ_BLUETOOTH_PER_NEEDS				= -9000;//블루투스 권한 설정해야
	public static final int ERR_BLUETOOTH_ADMIN_NEEDS				= -9001;//블루투스 관리자 권한 설정해야
	public static final int ERR_ACCESS_COARSE_LOCATION_NEEDS		= -9002;//GPS 설정
	public static final int ERR_ACCESS_NETWORK_STATE_NEEDS			= -9003;//네트워크 설정
	public static final int ERR_USB_PERMISSION_NEEDS				= -9004;//USB 권한 없음
	//////////////////////////////////////////////////////
	
	public static final int ERR_CAT_ACK_SEND_NEEDS					= 4000;//ACK 송신 필요
	public static final int ERR_CAT_NACK_SEND_NEEDS					= 4001;//NACK 송신 필요
}
